// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: an etched line, vertical
// (orientation 1) or horizontal (0).
package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class JCSeparator extends Component{
  int orientation;
  int thickness = 1;

  public void setOrientation(int orientation){
    this.orientation = orientation;
    repaint();
  }
  public void setShadowThickness(int thickness){
    this.thickness = thickness;
    repaint();
  }
  public Dimension getPreferredSize(){
    return new Dimension(10, 10);
  }
  public void paint(Graphics g){
    int middle = (orientation == 1 ? getWidth() : getHeight())/2-thickness;
    for (int i=0; i<2*thickness; ++i){
      // The shadow side first, then the lit side
      g.setColor(i < thickness ? getBackground().darker() : getBackground().brighter());
      if (orientation == 1){
        g.drawLine(middle+i, 0, middle+i, getHeight()-1);
      }else{
        g.drawLine(0, middle+i, getWidth()-1, middle+i);
      }
    }
  }
}
