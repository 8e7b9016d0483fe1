// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a raised label that tells
// its listeners of each click.
package jclass.bwt;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class JCButton extends JCLabel{
  Vector listeners = new Vector();

  public JCButton(){
    addMouseListener(new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
        clicked();
      }
    });
  }
  public void addActionListener(JCActionListener l){
    listeners.addElement(l);
  }
  void clicked(){
    fire(getText());
  }
  void fire(String command){
    JCActionEvent event = new JCActionEvent(this, command);
    for (int i=0; i<listeners.size(); ++i){
      ((JCActionListener)listeners.elementAt(i)).actionPerformed(event);
    }
  }
  public void paint(Graphics g){
    g.setColor(getBackground());
    g.fill3DRect(0, 0, getWidth(), getHeight(), true);
    drawLabel(g, 0);
  }
}
