/**
 * A point drawn as a dot.
 */
public class MkGeomPoint2D extends MkGeomShape2D{
  public double x, y;

  public void setPoint(double x, double y){
    this.x = x;
    this.y = y;
  }
  public void render(MkRenderer2D r){
    r.og.setColor(color);
    r.og.fillOval(r.px(x)-4, r.py(y)-4, 9, 9);
  }
}
