// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: an AWT TextField under the
// BWT names.
package jclass.bwt;

import java.awt.Color;
import java.awt.Insets;
import java.awt.TextField;

public class JCTextField extends TextField{
  // AWT's native field draws its own border and selection, so these are only kept
  Insets insets;
  Color selectedBackground, selectedForeground;

  // A BWT field shows on its container's background, so its light text stays readable
  public void addNotify(){
    if (!isBackgroundSet()) setBackground(getParent().getBackground());
    super.addNotify();
  }
  public void setCursorPosition(int position){
    setCaretPosition(position);
  }
  public void setInsets(Insets insets){
    this.insets = insets;
  }
  public void setSelectedBackground(Color color){
    selectedBackground = color;
  }
  public void setSelectedForeground(Color color){
    selectedForeground = color;
  }
}
