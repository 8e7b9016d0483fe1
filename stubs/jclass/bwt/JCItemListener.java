// Stand-in for KL Group's JClass BWT widgets: told of checkbox toggles.
package jclass.bwt;

import java.util.EventListener;

public interface JCItemListener extends EventListener{
  void itemStateChanged(JCItemEvent event);
}
