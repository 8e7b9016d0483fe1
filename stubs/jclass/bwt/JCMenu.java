// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: a click lists the items in
// a popup, and choosing one tells the listeners, with the item's text as the action command.
package jclass.bwt;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class JCMenu extends JCButton implements ActionListener{
  PopupMenu popup = new PopupMenu();

  public JCMenu(){
    add(popup);
  }
  public void setItems(String[] items){
    popup.removeAll();
    for (int i=0; i<items.length; ++i){
      MenuItem item = new MenuItem(items[i]);
      item.addActionListener(this);
      popup.add(item);
    }
  }
  void clicked(){
    popup.show(this, 0, getHeight());
  }
  // An item was chosen
  public void actionPerformed(ActionEvent e){
    fire(e.getActionCommand());
  }
}
