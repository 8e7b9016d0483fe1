public class MkUtilities{
  /**
   * Whether the menu bar is added before the other components. AWT draws the first-added
   * component on top, so it is.
   */
  public static boolean menuFirst(){
    return true;
  }
}
