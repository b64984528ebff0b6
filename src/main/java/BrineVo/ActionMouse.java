/*
 * Passes each board click as pixel coordinates to the main window's move handler, but only when a
 * human side is to move or play is paused.
 */
package BrineVo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActionMouse extends MouseAdapter {

  Spielfeld2 feld;
  Fourwins vier;
  
  public ActionMouse(Spielfeld2 feld, Fourwins vier) {
    this.feld = feld;
    this.vier = vier;
  }

  public void mouseClicked(MouseEvent e) {

    //Feld setzen
    
    if ((feld.amZug() == 0 && !vier.isComputer1 || feld.amZug() != 0 && ! vier.isComputer2 || vier.pause)) {vier.setze(e.getX(), e.getY());}
    else vier.meldung ("Ein bisschen Geduld bitte", false);

  }

}
