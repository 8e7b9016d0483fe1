// Stand-in for KL Group's JClass BWT widgets, which no registry serves: an AWT ActionEvent
// whose source is the widget that fired it.
package jclass.bwt;

import java.awt.event.ActionEvent;

public class JCActionEvent extends ActionEvent{
  public JCActionEvent(Object source, String command){
    super(source, ACTION_PERFORMED, command);
  }
}
