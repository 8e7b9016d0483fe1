// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a container with a
// horizontal track (an AWT Scrollbar whose visible amount is 1, so values run from 0 to
// maximum - 1), tick marks under it and the end labels beside it.
package jclass.bwt;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

public class JCSlider extends Panel{
  static final int END = 40;
  Scrollbar track = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 100);
  String minimumLabel = "", maximumLabel = "";
  int numTicks;
  Vector listeners = new Vector();

  public JCSlider(){
    setLayout(null);
    add(track);
    track.addAdjustmentListener(new AdjustmentListener(){
      public void adjustmentValueChanged(AdjustmentEvent e){
        fire();
      }
    });
  }
  public void setMaximum(int maximum){
    track.setMaximum(maximum);
  }
  public void setValue(int value){
    track.setValue(value);
  }
  // notify: tell the listeners, as a user's move does
  public void setValue(int value, boolean notify){
    track.setValue(value);
    if (notify){
      fire();
    }
  }
  public void setUnitIncrement(int increment){
    track.setUnitIncrement(increment);
  }
  public void setBlockIncrement(int increment){
    track.setBlockIncrement(increment);
  }
  public void setNumTicks(int numTicks){
    this.numTicks = numTicks;
    repaint();
  }
  public void setMinimumLabelString(String label){
    minimumLabel = label;
    repaint();
  }
  public void setMaximumLabelString(String label){
    maximumLabel = label;
    repaint();
  }
  public void addAdjustmentListener(JCAdjustmentListener l){
    listeners.addElement(l);
  }
  void fire(){
    JCAdjustmentEvent event = new JCAdjustmentEvent(this, track, track.getValue());
    for (int i=0; i<listeners.size(); ++i){
      ((JCAdjustmentListener)listeners.elementAt(i)).adjustmentValueChanged(event);
    }
  }
  public void doLayout(){
    track.setBounds(END, 2, getWidth()-2*END, 18);
  }
  public void paint(Graphics g){
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    g.drawString(minimumLabel, END-4-fm.stringWidth(minimumLabel), 16);
    g.drawString(maximumLabel, getWidth()-END+4, 16);
    int w = getWidth()-2*END-1;
    for (int i=0; i<numTicks && numTicks > 1; ++i){
      int x = END+i*w/(numTicks-1);
      g.drawLine(x, 22, x, 26);
    }
    super.paint(g);
  }
}
