/*
 * Paints a top strip with the main window's pattern image tiled ten times across, or a sunken
 * rectangle in musterColor when that is set.
 */
package BrineVo;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class ObenMuster extends JPanel {
  
  Fourwins vier;
  int breite;
  int hoehe;
  
  /**
  * Konstruktor.
  * @param vier Hauptfenster
  */
  
  public ObenMuster(Fourwins vier, int breite, int hoehe) {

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
  
    // The size is read again on every paint, so the tiles follow resizing rather than the
    // constructor values.
    breite = getWidth();
    hoehe = getHeight();
    
    if (vier.musterColor == null) {
    
      // Each tile is one pixel wider than a tenth so rounding leaves no gaps; width 405 gives
      // tiles 41 wide at x = 0, 40, 81.
      for(int i = 0 ; i<10 ;i++) g.drawImage (vier.muster.getImage(), i*breite/10, 0, (breite/10+1), hoehe,vier);
    
    }
    else {
    
      g.setColor(vier.musterColor);
      g.fill3DRect(0,0,breite,hoehe,false);
   
    }

    // This needs at least one child component, which is repainted over the background.
    getComponent(0).repaint();
    
  }

}
