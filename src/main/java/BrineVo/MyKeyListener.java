/*
 * Passes each action event's command string unchanged to the main window's key method.
 */
package BrineVo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MyKeyListener implements ActionListener{

  Fourwins vier;
  
  public MyKeyListener(Fourwins vier){
    this.vier = vier;
  }

  public void actionPerformed(ActionEvent e){
    
    vier.key(e.getActionCommand());
    
  }
   
}
