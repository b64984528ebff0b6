/*
 * Selects all text in player2a when it gains focus and clears the selection when focus is lost.
 */
package BrineVo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PlayerFocusAdapter extends FocusAdapter{

  private final Fourwins vier;
  
  PlayerFocusAdapter(Fourwins vier){
    this.vier=vier;
  }
  
  public void focusGained( FocusEvent e){
    vier.player2a.selectAll();
    }

  public void focusLost( FocusEvent e){
    vier.player2a.select(0,0);
    }
    
}
