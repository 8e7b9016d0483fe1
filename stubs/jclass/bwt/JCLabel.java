// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a lightweight label, so it
// shows on its container's background.
package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

public class JCLabel extends Component{
  String label = "";
  // 0 to 8: top, middle and bottom rows of left, centre and right
  int alignment = 4;
  Insets insets = new Insets(0,0,0,0);

  public void setLabel(String label){
    this.label = label;
    repaint();
  }
  public void setText(String text){
    setLabel(text);
  }
  public String getText(){
    return label;
  }
  public void setAlignment(int alignment){
    this.alignment = alignment;
    repaint();
  }
  public void setInsets(Insets insets){
    this.insets = insets;
    repaint();
  }
  public Dimension getPreferredSize(){
    FontMetrics fm = getFontMetrics(getFont());
    return new Dimension(fm.stringWidth(label)+insets.left+insets.right+16, fm.getHeight()+insets.top+insets.bottom+8);
  }
  public void paint(Graphics g){
    drawLabel(g, 0);
  }
  // left: room kept free before the text, as for a checkbox's box
  void drawLabel(Graphics g, int left){
    g.setFont(getFont());
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    int w = getWidth()-left-insets.left-insets.right;
    int h = getHeight()-insets.top-insets.bottom;
    int x = left+insets.left+(w-fm.stringWidth(label))*(alignment%3)/2;
    int y = insets.top+(h-fm.getHeight())*(alignment/3)/2+fm.getAscent();
    g.drawString(label, x, y);
  }
}
