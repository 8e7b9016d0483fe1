// Stand-in for KL Group's JClass BWT widgets: a checkbox was toggled.
package jclass.bwt;

import java.util.EventObject;

public class JCItemEvent extends EventObject{
  public JCItemEvent(Object source){
    super(source);
  }
}
