// Stand-in for KL Group's JClass BWT widgets: told of a slider's moves.
package jclass.bwt;

import java.util.EventListener;

public interface JCAdjustmentListener extends EventListener{
  void adjustmentValueChanged(JCAdjustmentEvent event);
}
