/**
 * One level for MkContourGenerator to trace.
 */
public class MkContourAttrib{
  double level;

  public MkContourAttrib(double level){
    this.level = level;
  }
}
