/*
 * Runs the computer's moves on a background thread until move 42 or a win. On each pass it checks
 * whose turn it is, and if that side is computer-controlled and play is not paused, it has the
 * board compute and place a move at that side's strength. Cursor changes and display refreshes are
 * posted to the Swing event thread. Each pass sleeps 50 ms, and when both sides are computers the
 * passes are spaced to about auszeit milliseconds. An exception during a move shows a message and
 * ends the thread.
 */
package BrineVo;

import java.awt.Cursor;
import java.util.Date;

import javax.swing.SwingUtilities;

public class Spieler extends Thread{

  Spielfeld2 feld;
  Fourwins vier;
  /**
   * Target length in milliseconds of one pass when the computer plays itself, measured from the
   * start of the pass.
   */
  long auszeit = 800;
  //Konstruktor
  public Spieler(Fourwins anw, Spielfeld2 f){
      vier=anw;
      feld=f;
      }
  //Hauptprogramm
  public void run(){
  
    // A value of -1 forces a display refresh on the first pass.
    int letzterZug=-1;
    // Set after a computer move, so the display is refreshed even if amZug() reports the same side
    // as before.
    boolean anzeigeNeu = false;
  
    //Haupschleife
  
    while (feld.zugNr!=42&&!feld.gewonnen){
    
      // The start time of the pass, used later to subtract thinking time from the pacing delay.
      Date date = new Date();
      long time = date.getTime();
    
      try{     
      
      //Computer spielen, wenn nötig 
      
        if (!vier.pause){
      
          if (feld.amZug() == 0){
      
            if (vier.isComputer1) {
        
              //Runnable über TaskQueue ausführen
        
              Runnable grafik=new Runnable(){
        
                public void run(){
            
                  vier.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      
                } 
          
              };
          
              // invokeLater does not block, so the wait cursor is queued while zieh computes on
              // this thread.
              SwingUtilities.invokeLater(grafik);
          
              //Setzen des nächsten Steins
      
              feld.zieh(vier.stufec1);
        
              anzeigeNeu = true;
              
              //Runnable über TaskQueue ausführen
        
              grafik=new Runnable(){
        
                public void run(){
            
                  vier.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
                } 
          
              };
          
              SwingUtilities.invokeLater(grafik);
        
            }
      
          }
      
          else if (vier.isComputer2) {
          
            //Bildschirm sperren(WAIT_CURSOR)
          
            Runnable grafik=new Runnable(){
        
              public void run(){
              
                vier.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      
              }
        
            };
        
            // This branch mirrors player one's but uses stufec2.
            SwingUtilities.invokeLater(grafik);
          
            //Setzen des nächsten Steins
        
            feld.zieh(vier.stufec2);
          
              anzeigeNeu = true;
              
            //Bildschirm entsperren
            
            grafik=new Runnable(){
        
              public void run(){
              
                vier.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
              }
        
            };
        
          SwingUtilities.invokeLater(grafik);
          
          }
        
        }
        
        //Ruhe in den Pausen
        
        Thread.sleep(50);
        
      
      }
      
      catch (Exception e){
      
        // The cursor is reset here because a failure inside zieh skips the reset queued after it.
        vier.meldung (e.getMessage(),true);
      
        Runnable grafik=new Runnable(){
        
          public void run(){
              
            vier.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
          }
        
        };
        
        SwingUtilities.invokeLater(grafik);
        
        return;
      
      }
      
      //Anzeige aktualisieren
      
      if (feld.amZug() != letzterZug || letzterZug==-1 || anzeigeNeu) {
      
        // Records the side now shown, so later passes refresh only when the side changes or a move
        // was made.
        letzterZug = feld.amZug();
        
        Runnable grafik=new Runnable(){
        
          public void run(){
            vier.refreshAnzeige();
          }
        
        };
        
        // invokeAndWait blocks this thread until refreshAnzeige has run on the event thread.
        try{
        
          //Runnable über TaskQueue ausführen
        
          SwingUtilities.invokeAndWait(grafik);
        
        }
        
        catch(Exception e){vier.meldung (e.getMessage(),true);}
        
        // Cleared even if the refresh failed.
        anzeigeNeu = false;
        
      
      }
      
      //Warten zwischen Zügen von Computer
      
      if (vier.isComputer1  && vier.isComputer2 && !vier.pause) {
        
        date = new Date();
        // Waits for whatever is left of auszeit: a pass that started at 1000 and is now at 1300
        // calls warte(800 + 1000 - 1300) and waits 500 ms.
        warte (auszeit + time - date.getTime());
        
      }

    }
    

  }
 
  //Warten
  
  void warte (long zeit){
        
    // Polls the clock until zeit milliseconds have passed; a zero or negative zeit returns at
    // once.
    Date date = new Date();
    long time = date.getTime();
    
    for (date = new Date(); date.getTime() - time < zeit;date = new Date());
    
  }
  
}
