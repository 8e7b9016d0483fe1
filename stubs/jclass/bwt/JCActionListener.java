// Stand-in for KL Group's JClass BWT widgets: told of button clicks and menu choices.
package jclass.bwt;

import java.util.EventListener;

public interface JCActionListener extends EventListener{
  void actionPerformed(JCActionEvent event);
}
