// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a box and a label; a click
// toggles the state (1 checked, 0 not) and tells the item listeners.
package jclass.bwt;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class JCCheckbox extends JCButton{
  int state;
  Color highlight;
  Vector itemListeners = new Vector();

  public JCCheckbox(){
    alignment = 3;
  }
  public void setState(int state){
    this.state = state;
    repaint();
  }
  public int getState(){
    return state;
  }
  public void setHighlightColor(Color color){
    highlight = color;
    repaint();
  }
  public void addItemListener(JCItemListener l){
    itemListeners.addElement(l);
  }
  void clicked(){
    setState(1-state);
    JCItemEvent event = new JCItemEvent(this);
    for (int i=0; i<itemListeners.size(); ++i){
      ((JCItemListener)itemListeners.elementAt(i)).itemStateChanged(event);
    }
  }
  public void paint(Graphics g){
    if (highlight != null){
      g.setColor(highlight);
      g.drawRect(0, 0, getWidth()-1, getHeight()-1);
    }
    int y = getHeight()/2-6;
    g.setColor(Color.white);
    g.fillRect(4, y, 12, 12);
    g.setColor(Color.black);
    g.drawRect(4, y, 12, 12);
    if (state == 1){
      g.drawLine(6, y+6, 9, y+9);
      g.drawLine(9, y+9, 14, y+3);
    }
    drawLabel(g, 20);
  }
}
