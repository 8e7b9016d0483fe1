// Stand-in for KL Group's JClass BWT widgets: an AWT AdjustmentEvent of a JCSlider's track.
package jclass.bwt;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;

public class JCAdjustmentEvent extends AdjustmentEvent{
  public JCAdjustmentEvent(Object source, Adjustable track, int value){
    super(track, ADJUSTMENT_VALUE_CHANGED, TRACK, value);
    // Listeners compare the source with the slider, not with its inner track
    this.source = source;
  }
}
