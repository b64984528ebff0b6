/*
 * Draws the main window's logo image scaled to the size given at construction.
 */
package BrineVo;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class ObenPanel extends JPanel {
  
  Fourwins vier;
  int breite;
  int hoehe;
  
  /**
  * Konstruktor.
  * @param vier Hauptfenster
  */
  
  public ObenPanel(Fourwins vier, int breite, int hoehe) {

    this.vier = vier;
    this.breite = breite;
    this.hoehe = hoehe;

    initGui ();
    setVisible(true);
    repaint ();
    
  }

  /**
  * GUI initialisieren.
  */
  
  void initGui() {
    
    setPreferredSize (new Dimension (breite, hoehe));
    
  }

  public void paintComponent (Graphics g) {
  
    // Uses the stored constructor size rather than getWidth/getHeight, so the logo keeps that size
    // when the panel is resized.
    g.drawImage (vier.logo.getImage(), 0,0, breite, hoehe, vier);

  }

}
