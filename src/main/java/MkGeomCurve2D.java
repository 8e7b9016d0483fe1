/**
 * A curve drawn as a polyline through its points.
 */
public class MkGeomCurve2D extends MkGeomShape2D{
  double[] x, y;

  public void setCurve(double[] x, double[] y){
    this.x = x;
    this.y = y;
  }
  public void render(MkRenderer2D r){
    r.og.setColor(color);
    for (int i=1; i<x.length; ++i){
      r.og.drawLine(r.px(x[i-1]), r.py(y[i-1]), r.px(x[i]), r.py(y[i]));
    }
  }
}
