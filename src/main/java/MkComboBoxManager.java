import java.applet.Applet;

/**
 * Made once by the applet's init() for its combo boxes. The combo boxes close their own lists,
 * so there is nothing left for it to do.
 */
public class MkComboBoxManager{
  public MkComboBoxManager(Applet applet){
  }
}
