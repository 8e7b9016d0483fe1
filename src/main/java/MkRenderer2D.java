import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.nfunk.jep.JEP;

/**
 * Canvas for a 2-D plot. Drawing goes to an off-screen image, so a scene can be rendered before
 * the canvas is shown; swap() puts it on screen. Presses, drags and releases go to the
 * subclass's selectable shapes.
 */
public abstract class MkRenderer2D extends Canvas{
  // Margins round the plot area, the left and bottom ones holding the range's end values
  static final int LEFT=40, RIGHT=10, TOP=10, BOTTOM=30;

  Vector selectableShapes = new Vector();
  boolean hasSelectableShapes;
  boolean graphIsEmpty;
  MkScientificFormat sf = new MkScientificFormat();
  JEP parser1 = newParser(), parser2 = newParser();
  double xmin=-5, xmax=5, ymin=-5, ymax=5;
  String xLabel="", yLabel="";
  BufferedImage image;
  Graphics og;

  public MkRenderer2D(){
    MouseAdapter mouse = new MouseAdapter(){
      public void mousePressed(MouseEvent e){
        if (hasSelectableShapes) selectShape(e.getX(), e.getY());
      }
      public void mouseDragged(MouseEvent e){
        if (hasSelectableShapes) moveSelectedShape(toX(e.getX()), toY(e.getY()));
      }
      public void mouseReleased(MouseEvent e){
        if (hasSelectableShapes) deSelectShape(toX(e.getX()), toY(e.getY()));
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }
  // With the standard functions and constants, so that sin(x) or pi can be typed
  static JEP newParser(){
    JEP parser = new JEP();
    parser.addStandardFunctions();
    parser.addStandardConstants();
    return parser;
  }

  public abstract void render();
  public abstract void selectShape(int x, int y);
  public abstract void moveSelectedShape(double x, double y);
  public abstract void deSelectShape(double x, double y);

  public void setXRange(double min, double max){
    xmin = min;
    xmax = max;
  }
  public void setYRange(double min, double max){
    ymin = min;
    ymax = max;
  }
  public double xMin(){
    return xmin;
  }
  public double yMin(){
    return ymin;
  }
  public void setXLabel(String label){
    xLabel = label;
  }
  public void setYLabel(String label){
    yLabel = label;
  }
  public int ulx(){
    return LEFT;
  }
  public int lry(){
    return getHeight()-BOTTOM;
  }
  int lrx(){
    return getWidth()-RIGHT;
  }
  public double xScale(){
    return (lrx()-ulx())/(xmax-xmin);
  }
  public double yScale(){
    return (lry()-TOP)/(ymax-ymin);
  }
  // Plot coordinates to pixels and back
  int px(double x){
    return (int)Math.round(ulx()+(x-xmin)*xScale());
  }
  int py(double y){
    return (int)Math.round(lry()-(y-ymin)*yScale());
  }
  double toX(int x){
    return xmin+(x-ulx())/xScale();
  }
  double toY(int y){
    return ymin+(lry()-y)/yScale();
  }

  /**
   * Starts a new scene. The image is blanked by the drawAxes() that each render begins with.
   */
  public void clear(){
    graphIsEmpty = false;
  }
  void blank(){
    int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
    if (image == null || image.getWidth() != w || image.getHeight() != h){
      image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      og = image.getGraphics();
      ((Graphics2D)og).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
    og.setClip(null);
    og.setColor(Color.black);
    og.fillRect(0, 0, w, h);
  }
  /**
   * Background, the box round the plot area, the axes, the range's end values and the labels.
   * Shapes drawn after it are clipped to the plot area.
   */
  public void drawAxes(){
    blank();
    og.setColor(Color.white);
    og.drawRect(ulx(), TOP, lrx()-ulx(), lry()-TOP);
    FontMetrics fm = og.getFontMetrics();
    int below = lry()+fm.getAscent()+3;
    String s = sf.formatReg(xmax);
    og.drawString(sf.formatReg(xmin), ulx(), below);
    og.drawString(s, lrx()-fm.stringWidth(s), below);
    og.drawString(xLabel, (ulx()+lrx()-fm.stringWidth(xLabel))/2, below);
    s = sf.formatReg(ymin);
    og.drawString(s, ulx()-fm.stringWidth(s)-3, lry());
    s = sf.formatReg(ymax);
    og.drawString(s, ulx()-fm.stringWidth(s)-3, TOP+fm.getAscent());
    og.drawString(yLabel, ulx()-fm.stringWidth(yLabel)-3, (TOP+lry()+fm.getAscent())/2);
    og.clipRect(ulx(), TOP, lrx()-ulx()+1, lry()-TOP+1);
    drawXAxis();
    drawYAxis();
  }
  // The axes are drawn again over the grid, whose middle lines can fall on them
  void drawXAxis(){
    og.setColor(Color.white);
    if (ymin < 0 && ymax > 0) og.drawLine(ulx(), py(0), lrx(), py(0));
  }
  void drawYAxis(){
    og.setColor(Color.white);
    if (xmin < 0 && xmax > 0) og.drawLine(px(0), TOP, px(0), lry());
  }
  public void drawHGrid(){
    og.setColor(Color.darkGray);
    for (int i=1; i<10; ++i){
      int y = TOP+i*(lry()-TOP)/10;
      og.drawLine(ulx()+1, y, lrx()-1, y);
    }
    drawXAxis();
  }
  public void drawVGrid(){
    og.setColor(Color.darkGray);
    for (int i=1; i<10; ++i){
      int x = ulx()+i*(lrx()-ulx())/10;
      og.drawLine(x, TOP+1, x, lry()-1);
    }
    drawYAxis();
  }
  public void drawEmptyPlot(){
    drawAxes();
    drawHGrid();
    drawVGrid();
    graphIsEmpty = true;
    swap();
  }
  public void swap(){
    Graphics g = getGraphics();
    if (g != null){
      paint(g);
      g.dispose();
    }
  }
  public void paint(Graphics g){
    if (image != null) g.drawImage(image, 0, 0, null);
  }
  // The image covers the whole canvas, so it is not cleared first
  public void update(Graphics g){
    paint(g);
  }
}
