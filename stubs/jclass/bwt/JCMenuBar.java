// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a bar that holds its menus
// and separators from the left.
package jclass.bwt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;

public class JCMenuBar extends Panel{
  public JCMenuBar(){
    setLayout(null);
    setBackground(Color.lightGray);
  }
  public void addSeparator(JCSeparator separator){
    separator.setOrientation(1);
    add(separator);
  }
  public void doLayout(){
    int x = 0;
    Component[] items = getComponents();
    for (int i=0; i<items.length; ++i){
      int w = items[i].getPreferredSize().width;
      items[i].setBounds(x, 0, w, getHeight());
      x += w;
    }
  }
}
