/**
 * A vector (x, y) drawn as an arrow from its anchor.
 */
public class MkGeomVector2D extends MkGeomShape2D{
  public double x, y;
  double anchorX, anchorY;

  public void setAnchor(double x, double y){
    anchorX = x;
    anchorY = y;
  }
  public void setVector(double x, double y){
    this.x = x;
    this.y = y;
  }
  public void render(MkRenderer2D r){
    int x0 = r.px(anchorX), y0 = r.py(anchorY);
    int x1 = r.px(anchorX+x), y1 = r.py(anchorY+y);
    r.og.setColor(color);
    r.og.drawLine(x0, y0, x1, y1);
    // The head's two strokes, 8 pixels long, turned back from the tip
    double angle = Math.atan2(y1-y0, x1-x0);
    for (int side=-1; side<=1; side+=2){
      double a = angle+Math.PI+side*0.4;
      r.og.drawLine(x1, y1, x1+(int)Math.round(8*Math.cos(a)), y1+(int)Math.round(8*Math.sin(a)));
    }
  }
}
