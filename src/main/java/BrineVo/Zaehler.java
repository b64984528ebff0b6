/*
 * Prints storage statistics. It counts every combination of seven column heights from 0 to 6 by
 * total stones, up to maxSteine. For n stones it then estimates 2·2^n bits per file, both per file
 * and in total. A second part takes each i from 1 to 31 and sorts values of zahl into valid and
 * invalid by the balance of their first i Tools.getBit results.
 */
package BrineVo;

public class Zaehler {
  
  public static void main (String[] args) {
  
    // Totals above maxSteine are skipped.
    int maxSteine = 22;

    //Variablen definieren
  
    double gbyteGesamt = 0;
    int anzahlDateienGesamt = 0;
    // anzahl[n] counts the height combinations with n stones in total; for n = 1 there are 7.
    int[] anzahl = new int[maxSteine + 1];
    for (int i = 0; i <= maxSteine; i++) anzahl [i] = 0;
  
  
    for (int a = 0; a < 7; a++) {
  
      for (int b = 0; b < 7; b++) {
       
         // Progress output, once per value of b.
         System.out.println ("b: "+ b);

        for (int c = 0; c < 7; c++) {

          // The break is valid because larger c only raises the sum; the same holds for the breaks
          // on e and g.
          if (a + b + c > maxSteine)break;

          for (int d = 0; d < 7; d++) {

            for (int e = 0; e < 7; e++) {

              if (a + b + c + d + e > maxSteine)break;

              for (int f = 0; f < 7; f++) {

                for (int g = 0; g < 7; g++) {
          
                  int anzahlSteine = a + b + c + d + e + f + g;
              
                  if (anzahlSteine > maxSteine) break;
              
                  anzahl [anzahlSteine]++;
              
                }

              }

            }

          }

        }

      }

    }
    
    for (int i = 0; i <= maxSteine; i++) {
    
      System.out.println ("Steine: "+Integer.toString(i)+"\tAnzahl Dateien: "+ anzahl[i]);
      anzahlDateienGesamt += anzahl[i];
    
    }
    
    System.out.println ();
    
    // With 20 stones this gives 2·2^20/8,000,000 ≈ 0.262 MB per file.
    for (int i = 0; i <= maxSteine; i++) System.out.println ("Steine: "+ Integer.toString(i) + "\t"+
      "Mbyte pro Datei: "+
        2 * Math.pow(2, i) / 8000000);
    
    System.out.println ();
    
    for (int i = 0; i <= maxSteine; i++) {
    
      double mbyte = 2 * Math.pow(2, i) / 8000000 * anzahl[i];
      System.out.println ("Steine: "+Integer.toString(i)+"\tMbyte gesamt: "+
        mbyte);
      // Totals build up in gigabytes, as megabytes divided by 1000.
      gbyteGesamt += mbyte / 1000;
    
    }
    
    System.out.println ();
    
    System.out.println ("Gbyte Gesamt: " + gbyteGesamt);
    System.out.println ("Dateien Gesamt: " + anzahlDateienGesamt);
    System.out.println ();
  
    try {

      int[] gueltig = new int[32];
      int[] ungueltig = new int[32];
      gueltig[0] = 0;
      ungueltig[0] = 0;
      
      for (int i = 1; i < 32; i++) {
      
        gueltig[i] = 0;
        ungueltig[i] = 0;

        // zahl steps up from 0 for as long as Tools.getBit(zahl, i) returns 0.
        for (int zahl = 0; Tools.getBit (zahl, i) == 0; zahl++) {
      
          int wert = 0;
      
          for (int j = 0; j < i; j++) {
            
            if (Tools.getBit (zahl, j) == 0) wert++;
            else wert--;
      
          }
          
          // wert is the number of zero results minus the number of nonzero ones; for i = 2 a valid
          // value needs wert 0, so one of each.
          if (wert == i % 2) gueltig[i]++;
          else ungueltig[i]++;
      
        }
      
        System.out.println ("Gueltig mit "+Integer.toString (i)+" Steinen: "+
          Integer.toString(gueltig[i]));
        System.out.println ("Ungueltig mit "+Integer.toString (i)+" Steinen: "+
          Integer.toString(ungueltig[i]));
        
      }

    }

    catch (Exception e) {

      // Any exception ends the second part after its stack trace is printed; the tables above have
      // already been output.
      e.printStackTrace();

    }

    
  }
  
  
  
}
