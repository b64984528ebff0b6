/*
 * A minimal Swing Action that only prints the event's ID, modifiers and command to standard
 * output, ignoring listeners and stored values.
 */
package BrineVo;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

class MyKeyAction implements Action{

  
  /**
   * The only state kept; setEnabled changes it and isEnabled reports it.
   */
  boolean enabled=true;
  

  public void actionPerformed(ActionEvent actionEvent){

    System.out.println(actionEvent.getID());
    System.out.println(actionEvent.getModifiers());
    System.out.println(actionEvent.getActionCommand());
    
  }
  
  public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener){}
  
  public void putValue(String s, Object o){}
  
  /**
   * Returns the key itself, because putValue stores nothing.
   */
  public Object getValue(String s){return s;}
  
  public boolean isEnabled(){return enabled;}
  
    
  public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener){}
  
  public void setEnabled(boolean aktiv){enabled = aktiv;}
  
}
