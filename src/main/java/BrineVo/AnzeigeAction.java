/*
 * Shows or hides the main window's two display labels, following the state of the ausblenden
 * checkbox.
 */
package BrineVo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnzeigeAction implements ActionListener {


  Fourwins vier;
  
  public AnzeigeAction(Fourwins vier) {
    
    this.vier = vier;
    
  }

  public void actionPerformed (ActionEvent e){
      
    //Anzeige ausblenden
      
    if (vier.ausblenden.isSelected()) {
      
      vier.anzeigeL1.setVisible(false);
      vier.anzeigeL2.setVisible(false);
      
    }
    else {
      
      // Only this branch refreshes; hiding the labels leaves their text as it was.
      vier.anzeigeL1.setVisible(true);
      vier.anzeigeL2.setVisible(true);
      
       //Anzeige aktualisieren
    
      vier.refreshAnzeige();
      
    }
      
  }
  
}
