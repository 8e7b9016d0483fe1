// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: an editable field with a
// button that lists the items; picking one puts it in the field.
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextField;

public class JCComboBox extends Panel{
  TextField field = new TextField();
  JCMenu list = new JCMenu();

  public JCComboBox(){
    super(new BorderLayout());
    list.setLabel("v");
    add(field, BorderLayout.CENTER);
    add(list, BorderLayout.EAST);
    list.addActionListener(new JCActionListener(){
      public void actionPerformed(JCActionEvent event){
        field.setText(event.getActionCommand());
      }
    });
  }
  public void setItems(String[] items){
    list.setItems(items);
  }
  public void setText(String text){
    field.setText(text);
  }
  public String getText(){
    return field.getText();
  }
}
