// Stand-in for KL Group's JClass BWT widgets, rebuilt small on AWT: an AWT TextField under the
// BWT names.
package jclass.bwt;

import java.awt.Color;
import java.awt.Insets;
import java.awt.TextField;

public class JCTextField extends TextField{
  // A BWT field shows on its container's background, so its light text stays readable
  public void addNotify(){
    if (!isBackgroundSet()) setBackground(getParent().getBackground());
    super.addNotify();
  }
  public void setCursorPosition(int position){
    setCaretPosition(position);
  }
  // AWT's native field draws its own border and selection, so these have nothing to set
  public void setInsets(Insets insets){
  }
  public void setSelectedBackground(Color color){
  }
  public void setSelectedForeground(Color color){
  }
}
