import java.awt.Color;

/**
 * What the shapes drawn on an MkRenderer2D share: their colour.
 */
public abstract class MkGeomShape2D{
  Color color = Color.white;

  public void setColor(Color color){
    this.color = color;
  }
  public abstract void render(MkRenderer2D r);
}
