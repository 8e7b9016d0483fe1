/*
 * Interactive applet that plots a level curve f(x, y) = a and a constraint curve g(x, y) = b. It
 * also draws a red curve where the gradients of f and g are parallel, so its crossings with g = b
 * are the candidate constrained extrema. The user's expressions and range text go to
 * Graph.setScene, which samples f and g on grids and builds 101 evenly spaced levels for each
 * slider. calculateContours turns those grids into coloured curves, and render draws them with the
 * gradient vectors at a draggable point. The sliders and checkboxes redraw without resampling, and
 * the plot button resamples everything.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Panel;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCAdjustmentEvent;
import jclass.bwt.JCAdjustmentListener;
import jclass.bwt.JCButton;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCComboBox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCMenu;
import jclass.bwt.JCMenuBar;
import jclass.bwt.JCSeparator;
import jclass.bwt.JCSlider;
import jclass.bwt.JCTextField;
import jclass.util.JCUtilConverter;

import org.nfunk.jep.IllegalExpressionException;

/**
 * Owns every widget as a field and hands the Graph back-references so the Graph can write its
 * readouts straight into the value labels.
 */
public class LagrangeMultipliersTwoVariables extends Applet{
  // Keys
  MkKeysFrame keysFrame;
  /**
   * Created in init after the first plot; it receives the applet itself.
   */
  MkComboBoxManager cbManager;

  /**
   * Plot surface that holds the sampled grids, the contour curves built from them and the
   * draggable point where gradients are shown; parser1 always carries f and parser2 carries g once
   * setScene has run.
   */
  static class Graph extends MkRenderer2D{
    // MkContour variables
    double[]              xArr, yArr;
    /**
     * fArr and gArr are indexed [yIndex][xIndex] on the 51 by 51 grid; solArr uses the finer 101
     * by 101 grid of xSolArr and ySolArr.
     */
    double[][]            fArr, gArr, solArr;
    /**
     * aValues and bValues each hold 101 levels from the sampled minimum to the sampled maximum of
     * f and g; the slider positions index into them.
     */
    double[]              xSolArr, ySolArr, aValues, bValues;
    /**
     * Rebuilt by every calculateContours call; render walks them using the matching counts below.
     */
    MkContourPath[]       fpaths, allfpaths, gpaths, solpaths;
    MkGeomCurve2D[]       fcontours, allfcontours, gcontours, solcontours;
    double                fContourValue, gContourValue;
    /**
     * These counts start at zero, so a render before the first calculateContours draws no curves
     * instead of touching the still-null arrays.
     */
    int                   nfpaths, allnfpaths, ngpaths, nsolpaths;
    /**
     * Slider positions that choose the current a and b levels; they are kept across replots, so
     * the same relative level is shown after the range changes.
     */
    int                   aIndex, bIndex;

    // General variables
    int                  showGradF;
    /**
     * The three show flags are ints compared with 1 because they are copied straight from the
     * checkbox states.
     */
    int                  showGradG;
    int                  showSolutions;
    boolean              showGridLines;
    /**
     * Set only by a click on the plot, so a drag moves the point only after it has been picked.
     */
    boolean              gradientPointSelected;
    MkGeomPoint2D        gradientPoint;
    MkGeomVector2D       gradientVectorFxy, gradientVectorGxy;

    // Last plotted range
    double               xMinStored, xMaxStored, yMinStored, yMaxStored;

    /**
     * Used by render and the slide methods to update the applet's labels and read its checkboxes.
     */
    LagrangeMultipliersTwoVariables owner=null;

    /**
     * The starting point (1, 1) and the stored range of -5 to 5 agree with the spot setScene would
     * pick for that range, so the first plot keeps the point where it is.
     */
    public Graph(LagrangeMultipliersTwoVariables applet){
      owner = applet;
      showGradF=1;
      showGradG=1;
      showSolutions=1;
      showGridLines = true;
      gradientPoint = new MkGeomPoint2D();
      gradientVectorFxy = new MkGeomVector2D();
      gradientVectorGxy = new MkGeomVector2D();
      xMinStored = -5.0;
      xMaxStored = +5.0;
      yMinStored = -5.0;
      yMaxStored = +5.0;

      gradientPoint.setColor(Color.magenta);
      // Registering the point as selectable is what lets the inherited mouse handling call
      // selectShape and the move and deselect methods.
      selectableShapes.addElement(gradientPoint);
      gradientPoint.setPoint(1.0, 1.0);
      gradientVectorFxy.setColor(Color.cyan);
      gradientVectorGxy.setColor(Color.yellow);
      hasSelectableShapes=true;
    }
    /**
     * Converts a pixel click to plot coordinates, flipping y because screen y grows downward: with
     * ulx() = 10, xScale() = 37 and xMin() = -5, a click at x = 195 gives (195 - 10) / 37 - 5 = 0.
     */
    public void selectShape(int x, int y){
      double xx = x-ulx();
      double yy = lry()-y;
      xx /= xScale();
      yy /= yScale();
      xx += xMin();
      yy += yMin();
      gradientPointSelected=true;
      gradientPoint.setPoint(xx,yy);
      render();
    }
    /**
     * Drag handler; the coordinates already arrive in plot units, and the call is ignored unless a
     * click picked the point first.
     */
    public void moveSelectedShape(double xx, double yy){
      if (gradientPointSelected){
        gradientPoint.setPoint(xx,yy);
        render();
      }
    }
    /**
     * Drops the selection and leaves the point where the mouse was released.
     */
    public void deSelectShape(double xx, double yy){
      if (gradientPointSelected){
        gradientPointSelected=false;
        gradientPoint.setPoint(xx,yy);
        render();
      }
    }

    /**
     * Stores the flags only; a render call is needed before the change shows.
     */
    public void setVisibility(int showF, int showG, int showSol){
      showGradF = showF;
      showGradG = showG;
      showSolutions = showSol;
    }
    /**
     * Parses the four range strings, samples f and g, builds the parallel-gradient field and fills
     * the level tables. It does not build contours, so calculateContours must follow before a
     * render. A bad expression or range throws IllegalExpressionException.
     */
    public void setScene(String f, String g, String sXMin, String sXMax, String sYMin, String sYMax)throws IllegalExpressionException{
      // The range strings are evaluated with parser1 before f is parsed into it, because that
      // parse replaces the expression parser1 holds.
      parser1.parseExpression(sXMin);
      double xMin = parser1.getValue();
      MkMath.checkValidityOfDouble(xMin, sXMin);
      parser1.parseExpression(sXMax);
      double xMax = parser1.getValue();
      MkMath.checkValidityOfDouble(xMax, sXMax);
      parser1.parseExpression(sYMin);
      double yMin = parser1.getValue();
      MkMath.checkValidityOfDouble(yMin, sYMin);
      parser1.parseExpression(sYMax);
      double yMax = parser1.getValue();
      MkMath.checkValidityOfDouble(yMax, sYMax);
      // The f and g contours use a 50 by 50 cell grid; the solution field uses 100 by 100 cells
      // for a smoother red curve.
      int nvert = 50;
      int solVert = 100;
      clear();
      double xdiff = (xMax-xMin)/10.0;
      double ydiff = (yMax-yMin)/10.0;
      // The gradient point is moved only when the range actually changes, so a replot with new
      // expressions but the same range keeps the user's point.
      if (xMinStored != xMin || xMaxStored != xMax ||
          yMinStored != yMin || yMaxStored != yMax ){
          // The point goes a tenth of the span up and right of the centre: for -5 to 5 that is 0 +
          // 1 = 1 on each axis, giving (1, 1).
          gradientPoint.setPoint(.5*(xMax+xMin)+xdiff, .5*(yMax+yMin)+ydiff);
          xMinStored = xMin;
          xMaxStored = xMax;
          yMinStored = yMin;
          yMaxStored = yMax;
      }
      xArr = new double[nvert+1];
      yArr = new double[nvert+1];
      fArr = new double[nvert+1][nvert+1];
      gArr = new double[nvert+1][nvert+1];
      xSolArr = new double[solVert+1];
      ySolArr = new double[solVert+1];
      solArr = new double[solVert+1][solVert+1];

      // Grid coordinates are built by repeated addition, so the last entry can differ slightly
      // from xMax or yMax through rounding.
      double delx = (xMax - xMin)/nvert;
      double dely = (yMax - yMin)/nvert;
      double delxu = (xMax - xMin)/solVert;
      double delyu = (yMax - yMin)/solVert;
      double x=xMin;
      double y;
      int i,j;
      for(i=0;i<=nvert;++i){
        xArr[i] = x;
        x += delx;
      }
      y=yMin;
      for(j=0;j<=nvert;++j){
        yArr[j] = y;
        y += dely;
      }
      x=xMin;
      for(i=0;i<=solVert;++i){
        xSolArr[i] = x;
        x += delxu;
      }
      y=yMin;
      for(j=0;j<=solVert;++j){
        ySolArr[j] = y;
        y += delyu;
      }
      // x and y are declared in each parser before its expression is parsed, so references to them
      // in f and g resolve.
      parser1.addVariable("x", 0);
      parser1.addVariable("y", 0);
      parser1.parseExpression(f);
      parser2.addVariable("x", 0);
      parser2.addVariable("y", 0);
      parser2.parseExpression(g);
      double partialFx,partialFy,partialGx,partialGy;
      // Minimum and maximum start at the extreme doubles so the first sample sets both.
      double fmin = Double.MAX_VALUE;
      double fmax = -Double.MAX_VALUE;
      double gmin = Double.MAX_VALUE;
      double gmax = -Double.MAX_VALUE;
      double minAA, maxAA, minBB, maxBB;
      x=xMin;
      // The outer loop sets x once per column and the inner loop sets only y, so each getValue
      // call sees the current pair.
      for(i=0;i<=nvert;++i){
        parser1.addVariable("x",x);
        parser2.addVariable("x",x);
        y=yMin;
        for(j=0;j<=nvert;++j){
          parser1.addVariable("y",y);
          // For f = x*y^2 on -5 to 5 the samples run from about -125 to 125, and these become the
          // limits of the a levels.
          fArr[j][i] = parser1.getValue();
          fmin = Math.min(fmin, fArr[j][i]);
          fmax = Math.max(fmax, fArr[j][i]);
          parser2.addVariable("y",y);
          gArr[j][i] = parser2.getValue();
          gmin = Math.min(gmin, gArr[j][i]);
          gmax = Math.max(gmax, gArr[j][i]);
          y += dely;
        }
        x += delx;
      }
      // Zero where grad f and grad g are parallel
      x = xMin;
      // The partial-derivative helpers set both variables themselves, so this loop only walks the
      // coordinates.
      for(i=0;i<=solVert;++i){
        y=yMin;
        for(j=0;j<=solVert;++j){
          partialFx = getFPartialX(x, y);
          partialFy = getFPartialY(x, y);
          partialGx = getGPartialX(x, y);
          partialGy = getGPartialY(x, y);
          solArr[j][i] = partialFx*partialGy - partialFy*partialGx;
          y += delyu;
        }
        x += delxu;
      }
      // The axes take the parsed range, not the rounded last grid values.
      setXRange(xMin, xMax);
      setYRange(yMin, yMax);

      int nA, nB;
      // If f is constant, fmin equals fmax, the step is zero and all 101 a levels are the same
      // value.
      minAA=fmin;
      maxAA=fmax;
      minBB=gmin;
      maxBB=gmax;
      nA=100;
      nB=100;
      double delaa, delbb, aa, bb;
      // Example: for f = x*y^2 on -5 to 5 the step is 250 / 100 = 2.5, so slider index 75 gives a
      // = -125 + 75 * 2.5 = 62.5.
      delaa = (maxAA-minAA)/nA;
      delbb = (maxBB-minBB)/nB;

      // Both tables have 101 entries, indices 0 to 100, which plotButton_actionPerformed and the
      // slider values rely on.
      aValues = new double[nA+1];
      bValues = new double[nB+1];
      aa=minAA;
      for (i=0; i<=nA; i++){
        aValues[i] = aa;
        aa += delaa;
      }
      bb=minBB;
      for (i=0; i<=nB; i++){
        bValues[i] = bb;
        bb += delbb;
      }

    }
    /**
     * Builds four sets of curves: f at the chosen a, 26 background levels of f, g at the chosen b,
     * and the zero set of the parallel-gradient field. It needs setScene to have filled the grids
     * and the current fContourValue and gContourValue to be set.
     */
    public void calculateContours(){
      try{
        // The background set takes every fourth entry of aValues, indices 0 to 100, so the 26 cyan
        // curves span f's whole sampled range.
        MkContourAttrib fContourAttrib[] = {new MkContourAttrib(fContourValue)},
                        fAllContourAttrib[] = {new MkContourAttrib(aValues[0*4]),
                                               new MkContourAttrib(aValues[1*4]),
                                               new MkContourAttrib(aValues[2*4]),
                                               new MkContourAttrib(aValues[3*4]),
                                               new MkContourAttrib(aValues[4*4]),
                                               new MkContourAttrib(aValues[5*4]),
                                               new MkContourAttrib(aValues[6*4]),
                                               new MkContourAttrib(aValues[7*4]),
                                               new MkContourAttrib(aValues[8*4]),
                                               new MkContourAttrib(aValues[9*4]),
                                               new MkContourAttrib(aValues[10*4]),
                                               new MkContourAttrib(aValues[11*4]),
                                               new MkContourAttrib(aValues[12*4]),
                                               new MkContourAttrib(aValues[13*4]),
                                               new MkContourAttrib(aValues[14*4]),
                                               new MkContourAttrib(aValues[15*4]),
                                               new MkContourAttrib(aValues[16*4]),
                                               new MkContourAttrib(aValues[17*4]),
                                               new MkContourAttrib(aValues[18*4]),
                                               new MkContourAttrib(aValues[19*4]),
                                               new MkContourAttrib(aValues[20*4]),
                                               new MkContourAttrib(aValues[21*4]),
                                               new MkContourAttrib(aValues[22*4]),
                                               new MkContourAttrib(aValues[23*4]),
                                               new MkContourAttrib(aValues[24*4]),
                                               new MkContourAttrib(aValues[25*4])},
                        gContourAttrib[] = {new MkContourAttrib(gContourValue)},
                        solContourAttrib[] = {new MkContourAttrib(0)};
         // Each generator call returns any number of separate paths for its levels, so each count
         // can be zero or more than the number of levels.
         fpaths = (new MkContourGenerator(xArr, yArr, fArr, fContourAttrib)).getContours();
         nfpaths = fpaths.length;
         allfpaths = (new MkContourGenerator(xArr, yArr, fArr, fAllContourAttrib)).getContours();
         allnfpaths = allfpaths.length;
         gpaths = (new MkContourGenerator(xArr, yArr, gArr, gContourAttrib)).getContours();
         ngpaths = gpaths.length;
         // Only level 0 is traced on the solution field, the points where the cross product of the
         // two gradients vanishes.
         solpaths = (new MkContourGenerator(xSolArr, ySolArr, solArr, solContourAttrib)).getContours();
         nsolpaths = solpaths.length;
         fcontours = new MkGeomCurve2D[nfpaths];
         allfcontours = new MkGeomCurve2D[allnfpaths];
         gcontours = new MkGeomCurve2D[ngpaths];
         solcontours = new MkGeomCurve2D[nsolpaths];
         int i,j;
         for (i=0; i<nfpaths; ++i){
           fcontours[i] = null;
         }
         for (i=0; i<allnfpaths; ++i){
           allfcontours[i] = null;
         }
         for (i=0; i<ngpaths; ++i){
           gcontours[i] = null;
         }
         for (i=0; i<nsolpaths; ++i){
           solcontours[i] = null;
         }
         // Each path's point lists become a drawable curve.
         for (i=0; i<nfpaths; ++i){
           fcontours[i] = new MkGeomCurve2D();
           fcontours[i].setCurve(fpaths[i].getAllX(), fpaths[i].getAllY());
         }
         for (i=0; i<allnfpaths; ++i){
           allfcontours[i] = new MkGeomCurve2D();
           allfcontours[i].setCurve(allfpaths[i].getAllX(), allfpaths[i].getAllY());
         }
         for (i=0; i<ngpaths; ++i){
           gcontours[i] = new MkGeomCurve2D();
           gcontours[i].setCurve(gpaths[i].getAllX(), gpaths[i].getAllY());
         }
         for (i=0; i<nsolpaths; ++i){
           solcontours[i] = new MkGeomCurve2D();
           solcontours[i].setCurve(solpaths[i].getAllX(), solpaths[i].getAllY());
         }
         // Colours: green for f = a, cyan for the other f levels, yellow for g = b and red for the
         // solutions; the cyan matches the f gradient and the yellow the g gradient.
         for (i=0; i<nfpaths; ++i){
           fcontours[i].setColor(Color.green);
         }
         for (i=0; i<allnfpaths; ++i){
           allfcontours[i].setColor(Color.cyan);
         }
         for (i=0; i<ngpaths; ++i){
           gcontours[i].setColor(Color.yellow);
         }
         for (i=0; i<nsolpaths; ++i){
           solcontours[i].setColor(Color.red);
         }
      }catch(InterruptedException e){}
    }
    /**
     * Redraws the whole scene from the stored curves and refreshes the readout labels; the point's
     * values are recomputed here on each call, so dragging stays current without new contours.
     */
    public void render(){
      drawAxes();
      // Grid lines are drawn before the curves so the curves lie on top.
      if (showGridLines){
        drawHGrid();
        drawVGrid();
      }
      int i;
      for (i=0; i<nfpaths; ++i){
         fcontours[i].render(this);
      }
      for (i=0; i<allnfpaths; ++i){
        allfcontours[i].render(this);
      }
      for (i=0; i<ngpaths; ++i){
        gcontours[i].render(this);
      }
      // Only the red curves can be hidden; the f and g curves are always drawn.
      if (showSolutions == 1){
        for (i=0; i<nsolpaths; ++i){
           solcontours[i].render(this);
        }
      }
      double xx, yy, dx, dy;
      // The f vector starts at the point and points along the central-difference gradient; when
      // hidden, the labels show dashes instead of stale numbers.
      if (showGradF == 1){
        xx = gradientPoint.x;
        yy = gradientPoint.y;
        gradientVectorFxy.setAnchor(xx, yy);
        dx = getFPartialX ( xx,  yy);
        dy = getFPartialY ( xx,  yy);
        gradientVectorFxy.setVector(dx, dy);
        // getF sets both variables again, because the partial-derivative calls leave parser1 at
        // shifted coordinates.
        owner.fValueLabel.setText("f = " + sf.formatReg(getF(xx, yy)) + ";");
        owner.gradfValueLabel.setText("grad f = <" + sf.formatReg(gradientVectorFxy.x) + ", " + sf.formatReg(gradientVectorFxy.y) + ">");
        gradientVectorFxy.render(this);
      }else{
        owner.fValueLabel.setText("f = -----;");
        owner.gradfValueLabel.setText("grad f = <-----, ----->");
      }
      if (showGradG == 1){
        xx = gradientPoint.x;
        yy = gradientPoint.y;
        gradientVectorGxy.setAnchor(xx, yy);
        dx = getGPartialX ( xx,  yy);
        dy = getGPartialY ( xx,  yy);
        gradientVectorGxy.setVector(dx, dy);
        owner.gValueLabel.setText("g = " + sf.formatReg(getG(xx, yy)) + ";");
        owner.gradgValueLabel.setText("grad g = <" + sf.formatReg(gradientVectorGxy.x) + ", " + sf.formatReg(gradientVectorGxy.y) + ">");
        gradientVectorGxy.render(this);
      }else{
        owner.gValueLabel.setText("g = -----;");
        owner.gradgValueLabel.setText("grad g = <-----, ----->");
      }
      // The point and its coordinates appear only while at least one gradient is shown.
      if (showGradF == 1 || showGradG == 1){
        owner.posValueLabel.setText("At (x, y) = (" + sf.formatReg(gradientPoint.x) + ", " + sf.formatReg(gradientPoint.y) + "):");
        gradientPoint.render(this);
      }else{
        owner.posValueLabel.setText("At (x, y) = (-----, -----)");
      }
      // swap comes after all drawing, so the finished frame is shown in one step.
      swap();
    }
    /**
     * Moves the green curve to the level at slider index aa; all four contour sets are rebuilt,
     * not just the one for f.
     */
    public void slideA(int aa){
      // When graphIsEmpty is set, slider moves redraw the empty plot instead of indexing the
      // tables.
      if (!graphIsEmpty){
        setVisibility(owner.showGradFCheckbox.getState(), owner.showGradGCheckbox.getState(), owner.showSolutionsCheckbox.getState());
        aIndex = aa;
        // aa indexes aValues directly, so it has to be between 0 and 100.
        owner.aSliderValueLabel.setText("a = " + sf.formatReg(aValues[aIndex]));
        fContourValue = aValues[aIndex];
        calculateContours();
        render();
      }else{
        drawEmptyPlot();
      }
    }
    /**
     * Same as slideA for the yellow g = b curve, using bValues and bIndex.
     */
    public void slideB(int bb){
      if (!graphIsEmpty){
        setVisibility(owner.showGradFCheckbox.getState(), owner.showGradGCheckbox.getState(), owner.showSolutionsCheckbox.getState());
        bIndex = bb;
        owner.bSliderValueLabel.setText("b = " + sf.formatReg(bValues[bIndex]));
        gContourValue = bValues[bIndex];
        calculateContours();
        render();
      }else{
        drawEmptyPlot();
      }
    }
    /**
     * Sets both variables before evaluating, so earlier calls that left other values in parser1
     * don't matter.
     */
    public double getF(double x, double y){
      parser1.addVariable("x", x);
      parser1.addVariable("y", y);
      return parser1.getValue();
    }
    public double getG(double x, double y){
      parser2.addVariable("x", x);
      parser2.addVariable("y", y);
      return parser2.getValue();
    }
    // Partial derivatives by central differences with step H
    public double getFPartialX(double x, double y){
      // Each partial helper sets the other variable first and leaves the parser at the shifted
      // coordinate, so every evaluation in this class sets both variables.
      parser1.addVariable("y", y);
      parser1.addVariable("x", x-H);
      double f1 = parser1.getValue();
      parser1.addVariable("x", x+H);
      double f2 = parser1.getValue();
      // Central difference (f(x+H) - f(x-H)) / (2H): for f = x*y^2 at (1, 1), f2 - f1 = 0.00002,
      // and 0.5 * 0.00002 / 0.00001 = 1, which equals y^2.
      return .5*(f2-f1)/H;
    }
    /**
     * Same central difference in y for f; for x*y^2 at (1, 1) it gives about 2xy = 2.
     */
    public double getFPartialY(double x, double y){
      parser1.addVariable("x", x);
      parser1.addVariable("y", y-H);
      double f1 = parser1.getValue();
      parser1.addVariable("y", y+H);
      double f2 = parser1.getValue();
      return .5*(f2-f1)/H;
    }
    /**
     * The g partials mirror the f partials on parser2.
     */
    public double getGPartialX(double x, double y){
      parser2.addVariable("y", y);
      parser2.addVariable("x", x-H);
      double f1 = parser2.getValue();
      parser2.addVariable("x", x+H);
      double f2 = parser2.getValue();
      return .5*(f2-f1)/H;
    }
    public double getGPartialY(double x, double y){
      parser2.addVariable("x", x);
      parser2.addVariable("y", y-H);
      double f1 = parser2.getValue();
      parser2.addVariable("y", y+H);
      double f2 = parser2.getValue();
      return .5*(f2-f1)/H;
    }
  }


  /**
   * Step for all four central differences; a smaller step loses accuracy to rounding when f2 and
   * f1 are subtracted.
   */
  static final double H = 0.00001;

  /**
   * Sends button and menu actions to their handlers by comparing the event source with the widget
   * fields.
   */
  class SymJCAction implements JCActionListener{
    public void actionPerformed(JCActionEvent event){
      Object object = event.getSource();
      if (object == plotButton){
        plotButton_actionPerformed();
      }else if(object == keysMenu){
        keysMenu_actionPerformed(event);
      }
    }
  }

  /**
   * All three checkboxes end up re-reading every checkbox state and redrawing.
   */
  class SymJCItem implements JCItemListener{
    public void itemStateChanged(JCItemEvent event){
      Object object = event.getSource();
      if (object == showGradFCheckbox){
        showGradFCheckbox_itemStateChanged();
      }else if(object == showGradGCheckbox){
        showGradGCheckbox_itemStateChanged();
      }else if(object == showSolutionsCheckbox){
        showSolutionsCheckbox_itemStateChanged();
      }
    }
  }

  /**
   * Sends slider changes to the graph; the event value is the new index into the level tables.
   */
  class SymJCAdjustment implements JCAdjustmentListener{
    public void adjustmentValueChanged(JCAdjustmentEvent event){
      Object object = event.getSource();
      if (object == aSlider){
        aSlider_adjustmentValueChanged(event);
      }else if(object == bSlider){
        bSlider_adjustmentValueChanged(event);
      }
    }
  }
  /**
   * Lays out every widget with absolute bounds, creates the graph, draws the first plot and only
   * then attaches listeners.
   */
  public void init(){
    // The menu bar is added either first or last depending on this flag, which changes only the
    // order of the add calls.
    boolean nativeMenu=MkUtilities.menuFirst();
	if (nativeMenu)
		layoutMenu();
    // With no layout manager, every component needs the explicit bounds set below.
    setLayout(null);
    setBackground(new Color(0,51,102));
    setSize(760,450);
    setVisible(false);
    valuePanel.setLayout(null);
    add(valuePanel);
    valuePanel.setForeground(Color.white);
    valuePanel.setBounds(385,400,370,50);
    fValueLabel.setLabel("f = 1; ");
    fValueLabel.setAlignment(3);
    fValueLabel.setInsets(new Insets(-2,0,0,0));
    valuePanel.add(fValueLabel);
    fValueLabel.setForeground(Color.cyan);
    fValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    fValueLabel.setBounds(150,0,70,25);
    gValueLabel.setLabel("g = 2;");
    gValueLabel.setAlignment(3);
    gValueLabel.setInsets(new Insets(-2,0,0,0));
    valuePanel.add(gValueLabel);
    gValueLabel.setForeground(Color.yellow);
    gValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    gValueLabel.setBounds(150,25,70,25);
    gradfValueLabel.setLabel("grad f = <1, 2>");
    gradfValueLabel.setAlignment(3);
    gradfValueLabel.setInsets(new Insets(-2,0,0,0));
    valuePanel.add(gradfValueLabel);
    gradfValueLabel.setForeground(Color.cyan);
    gradfValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    gradfValueLabel.setBounds(220,0,150,25);
    gradgValueLabel.setLabel("grad g = <2, 2>");
    gradgValueLabel.setAlignment(3);
    gradgValueLabel.setInsets(new Insets(-2,0,0,0));
    valuePanel.add(gradgValueLabel);
    gradgValueLabel.setForeground(Color.yellow);
    gradgValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    gradgValueLabel.setBounds(220,25,150,25);
    posValueLabel.setLabel("At (x, y) = (1, 1):");
    posValueLabel.setAlignment(3);
    posValueLabel.setInsets(new Insets(-2,0,0,0));
    valuePanel.add(posValueLabel);
    posValueLabel.setForeground(Color.magenta);
    posValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    posValueLabel.setBounds(0,0,150,50);
    surfacePanel.setLayout(null);
    add(surfacePanel);
    surfacePanel.setBounds(5,30,370,420);
    // The same five expressions are offered for f and g; the combo text is what setScene parses,
    // so other typed expressions work as well.
    fxyComboBox.setItems(JCUtilConverter.toStringList("x*y^2\nx^2-y^2\nx^2+y^2\nx-y\ny*x^2",'\n'));
    fxyComboBox.setText("x*y^2");
    surfacePanel.add(fxyComboBox);
    fxyComboBox.setForeground(Color.cyan);
    fxyComboBox.setFont(new Font("Dialog", Font.BOLD, 12));
    fxyComboBox.setBounds(85,52,200,26);
    gxyComboBox.setItems(JCUtilConverter.toStringList("x*y^2\nx^2-y^2\nx^2+y^2\nx-y\ny*x^2",'\n'));
    gxyComboBox.setText("x^2+y^2");
    surfacePanel.add(gxyComboBox);
    gxyComboBox.setForeground(Color.yellow);
    gxyComboBox.setFont(new Font("Dialog", Font.BOLD, 12));
    gxyComboBox.setBounds(85,88,200,26);
    aLabel.setLabel(" = a");
    aLabel.setAlignment(3);
    aLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(aLabel);
    aLabel.setForeground(Color.cyan);
    aLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    aLabel.setBounds(298,52,64,30);
    fLabel.setLabel("f(x, y) =");
    fLabel.setAlignment(3);
    fLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(fLabel);
    fLabel.setForeground(Color.cyan);
    fLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    fLabel.setBounds(20,52,64,30);
    gLabel.setLabel("g(x, y) =");
    gLabel.setAlignment(3);
    gLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(gLabel);
    gLabel.setForeground(Color.yellow);
    gLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    gLabel.setBounds(19,88,64,30);
    bLabel.setLabel(" = b");
    bLabel.setAlignment(3);
    bLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(bLabel);
    bLabel.setForeground(Color.yellow);
    bLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    bLabel.setBounds(298,88,64,30);
    // The end labels and "a = 5" style texts are replaced by plotButton_actionPerformed during
    // init, once the real level tables exist.
    aSlider.setMinimumLabelString("-125");
    aSlider.setMaximumLabelString("125");
    aSlider.setUnitIncrement(1);
    // The slider value is the index into aValues; slidersPointInit sets 75 and 20 again together
    // with the graph's indices.
    aSlider.setValue(75);
    aSlider.setMaximum(101);
    aSlider.setNumTicks(20);
    aSlider.setBlockIncrement(1);
    surfacePanel.add(aSlider);
    aSlider.setForeground(Color.cyan);
    aSlider.setFont(new Font("Dialog", Font.BOLD, 12));
    aSlider.setBounds(10,210,350,55);
    aSliderValueLabel.setLabel("a = 5");
    aSliderValueLabel.setAlignment(3);
    aSliderValueLabel.setInsets(new Insets(0,0,0,0));
    aSlider.add(aSliderValueLabel);
    aSliderValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    aSliderValueLabel.setBounds(175,30,175,25);
    bSlider.setMinimumLabelString("x");
    bSlider.setMaximumLabelString("50");
    bSlider.setUnitIncrement(1);
    bSlider.setValue(20);
    bSlider.setMaximum(101);
    bSlider.setNumTicks(20);
    bSlider.setBlockIncrement(1);
    surfacePanel.add(bSlider);
    bSlider.setForeground(Color.yellow);
    bSlider.setFont(new Font("Dialog", Font.BOLD, 12));
    bSlider.setBounds(10,269,350,55);
    bSliderValueLabel.setLabel("b = 5");
    bSliderValueLabel.setAlignment(3);
    bSliderValueLabel.setInsets(new Insets(0,0,0,0));
    bSlider.add(bSliderValueLabel);
    bSliderValueLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    bSliderValueLabel.setBounds(175,30,175,25);
    // The gradient checkboxes start on and the solutions checkbox is left at its default state.
    showGradGCheckbox.setState(1);
    showGradGCheckbox.setLabel("Show grad g");
    showGradGCheckbox.setHighlightColor(new Color(0,51,102));
    surfacePanel.add(showGradGCheckbox);
    showGradGCheckbox.setForeground(Color.yellow);
    showGradGCheckbox.setFont(new Font("Dialog", Font.BOLD, 12));
    showGradGCheckbox.setBounds(127,330,112,25);
    showGradFCheckbox.setState(1);
    showGradFCheckbox.setLabel("Show grad f");
    showGradFCheckbox.setHighlightColor(new Color(0,51,102));
    surfacePanel.add(showGradFCheckbox);
    showGradFCheckbox.setForeground(Color.cyan);
    showGradFCheckbox.setFont(new Font("Dialog", Font.BOLD, 12));
    showGradFCheckbox.setBounds(15,330,112,25);
    plotButton.setLabel("Plot curves");
    surfacePanel.add(plotButton);
    plotButton.setForeground(Color.white);
    plotButton.setFont(new Font("Dialog", Font.BOLD, 12));
    plotButton.setBounds(130,370,100,30);
    showSolutionsCheckbox.setLabel("Show solutions");
    showSolutionsCheckbox.setHighlightColor(new Color(0,51,102));
    surfacePanel.add(showSolutionsCheckbox);
    showSolutionsCheckbox.setForeground(Color.red);
    showSolutionsCheckbox.setFont(new Font("Dialog", Font.BOLD, 12));
    showSolutionsCheckbox.setBounds(239,330,131,25);
    titleLabel.setLabel("Lagrange Multipliers with Two Variables");
    surfacePanel.add(titleLabel);
    titleLabel.setForeground(Color.white);
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    titleLabel.setBounds(0,5,370,25);
    xMaxLabel.setLabel("xMax = ");
    xMaxLabel.setAlignment(3);
    xMaxLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(xMaxLabel);
    xMaxLabel.setForeground(Color.white);
    xMaxLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    xMaxLabel.setBounds(183,124,64,30);
    xMaxTextField.setSelectedBackground(Color.white);
    xMaxTextField.setSelectionStart(1);
    xMaxTextField.setText("5");
    xMaxTextField.setInsets(new Insets(3,3,3,3));
    xMaxTextField.setCursorPosition(1);
    xMaxTextField.setSelectionEnd(1);
    xMaxTextField.setSelectedForeground(Color.lightGray);
    surfacePanel.add(xMaxTextField);
    xMaxTextField.setForeground(Color.white);
    xMaxTextField.setFont(new Font("Dialog", Font.BOLD, 12));
    xMaxTextField.setBounds(247,123,40,30);
    yMinTextField.setSelectedBackground(Color.white);
    yMinTextField.setSelectionStart(1);
    yMinTextField.setText("-5");
    yMinTextField.setInsets(new Insets(3,3,3,3));
    yMinTextField.setCursorPosition(1);
    yMinTextField.setSelectionEnd(1);
    yMinTextField.setSelectedForeground(Color.lightGray);
    surfacePanel.add(yMinTextField);
    yMinTextField.setForeground(Color.white);
    yMinTextField.setFont(new Font("Dialog", Font.BOLD, 12));
    yMinTextField.setBounds(83,159,40,30);
    yMaxLabel.setLabel("yMax =");
    yMaxLabel.setAlignment(3);
    yMaxLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(yMaxLabel);
    yMaxLabel.setForeground(Color.white);
    yMaxLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    yMaxLabel.setBounds(183,160,55,30);
    yMaxTextField.setSelectedBackground(Color.white);
    yMaxTextField.setSelectionStart(1);
    yMaxTextField.setText("5");
    yMaxTextField.setInsets(new Insets(3,3,3,3));
    yMaxTextField.setCursorPosition(1);
    yMaxTextField.setSelectionEnd(1);
    yMaxTextField.setSelectedForeground(Color.lightGray);
    surfacePanel.add(yMaxTextField);
    yMaxTextField.setForeground(Color.white);
    yMaxTextField.setFont(new Font("Dialog", Font.BOLD, 12));
    yMaxTextField.setBounds(247,159,40,30);
    xMinLabel.setLabel("xMin =");
    xMinLabel.setAlignment(3);
    xMinLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(xMinLabel);
    xMinLabel.setForeground(Color.white);
    xMinLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    xMinLabel.setBounds(19,124,64,30);
    yMinLabel.setLabel("yMin =");
    yMinLabel.setAlignment(3);
    yMinLabel.setInsets(new Insets(-2,0,0,0));
    surfacePanel.add(yMinLabel);
    yMinLabel.setForeground(Color.white);
    yMinLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    yMinLabel.setBounds(19,160,64,30);
    xMinTextField.setSelectedBackground(Color.white);
    xMinTextField.setSelectionStart(1);
    xMinTextField.setText("-5");
    xMinTextField.setInsets(new Insets(3,3,3,3));
    xMinTextField.setCursorPosition(1);
    xMinTextField.setSelectionEnd(1);
    xMinTextField.setSelectedForeground(Color.lightGray);
    surfacePanel.add(xMinTextField);
    xMinTextField.setForeground(Color.white);
    xMinTextField.setFont(new Font("Dialog", Font.BOLD, 12));
    xMinTextField.setBounds(83,123,40,30);
    separator.setShadowThickness(1);
    separator.setOrientation(1);
    add(separator);
    separator.setBounds(375,30,10,420);
    // The graph must exist before slidersPointInit and the first plot, both of which use it.
    graph = new Graph(this);
    add(graph);
    graph.setBounds(385,30,370,370);
    // The slider indices have to be in place before the first plot reads aValues[aIndex] and
    // bValues[bIndex].
    slidersPointInit();
    // Listeners are added only after this, so the setValue calls above and the first plot start no
    // slider events.
    plotButton_actionPerformed();
    if (!nativeMenu)
      layoutMenu();

    keysFrame = new MkKeysFrame("");

    cbManager = new MkComboBoxManager(this);

    // One listener object serves both sliders and tells them apart by source.
    SymJCAdjustment aSymJCAdjustment = new SymJCAdjustment();
    aSlider.addAdjustmentListener(aSymJCAdjustment);
    bSlider.addAdjustmentListener(aSymJCAdjustment);

    SymJCAction lSymJCAction = new SymJCAction();
    plotButton.addActionListener(lSymJCAction);

    SymJCItem aSymJCItem = new SymJCItem();
    showGradFCheckbox.addItemListener(aSymJCItem);
    showGradGCheckbox.addItemListener(aSymJCItem);	
    showSolutionsCheckbox.addItemListener(aSymJCItem);
    keysMenu.addActionListener(lSymJCAction);
  }
  /**
   * Adds the menu bar across the top and fills the Keys menu with the three commands
   * keysMenu_actionPerformed looks for.
   */
  public void layoutMenu(){
    add(menuBar);
    menuBar.setBounds(0,0,760,30);
    keysMenu.setLabel("Keys");
    menuBar.add(keysMenu);
    // These item texts must match the strings compared in keysMenu_actionPerformed.
    keysMenu.setItems(JCUtilConverter.toStringList("Goal\nWhat you can do\nChallenges",'\n',true));		
    menuBar.addSeparator(new JCSeparator());
  }
  /**
   * Widgets are created with the applet and configured in init; the Graph reads the value labels,
   * sliders and checkboxes through its owner.
   */
  Panel valuePanel = new Panel();
  JCLabel fValueLabel = new JCLabel();
  JCLabel gValueLabel = new JCLabel();
  JCLabel gradfValueLabel = new JCLabel();
  JCLabel gradgValueLabel = new JCLabel();
  JCLabel posValueLabel = new JCLabel();
  Panel surfacePanel = new Panel();
  JCComboBox fxyComboBox = new JCComboBox();
  JCComboBox gxyComboBox = new JCComboBox();
  JCLabel aLabel = new JCLabel();
  JCLabel fLabel = new JCLabel();
  JCLabel gLabel = new JCLabel();
  JCLabel bLabel = new JCLabel();
  JCSlider aSlider = new JCSlider();
  JCLabel aSliderValueLabel = new JCLabel();
  JCSlider bSlider = new JCSlider();
  JCLabel bSliderValueLabel = new JCLabel();
  JCCheckbox showGradGCheckbox = new JCCheckbox();
  JCCheckbox showGradFCheckbox = new JCCheckbox();
  JCButton plotButton = new JCButton();
  JCCheckbox showSolutionsCheckbox = new JCCheckbox();
  JCLabel titleLabel = new JCLabel();
  JCLabel xMaxLabel = new JCLabel();
  JCTextField xMaxTextField = new JCTextField();
  JCTextField yMinTextField = new JCTextField();
  JCLabel yMaxLabel = new JCLabel();
  JCTextField yMaxTextField = new JCTextField();
  JCLabel xMinLabel = new JCLabel();
  JCLabel yMinLabel = new JCLabel();
  JCTextField xMinTextField = new JCTextField();
  JCSeparator separator = new JCSeparator();
  JCMenuBar menuBar = new JCMenuBar();
  JCMenu keysMenu = new JCMenu();
  /**
   * Created in init, not here, because its constructor needs the applet.
   */
  Graph graph;

  /**
   * Keeps each slider's thumb and the graph's index the same: a at index 75 and b at index 20.
   */
  void slidersPointInit(){
    aSlider.setValue(75, true);
    graph.aIndex = 75;
    bSlider.setValue(20, true);
    graph.bIndex = 20;
  }
  /**
   * Full replot: reads the expressions and range, resamples, selects the levels at the current
   * slider indices, updates the slider labels and rebuilds and draws every curve.
   */
  void plotButton_actionPerformed(){
    try{
      // Visibility is set before setScene so the render at the end uses the current checkbox
      // states.
      graph.setVisibility(showGradFCheckbox.getState(), showGradGCheckbox.getState(), showSolutionsCheckbox.getState());
      // If this throws, nothing below runs, so the level values and slider labels stay as before.
      graph.setScene(fxyComboBox.getText(), gxyComboBox.getText(), xMinTextField.getText(), xMaxTextField.getText(), yMinTextField.getText(), yMaxTextField.getText());
      // The index is kept but the level is read from the new table, so after a range change the
      // same slider position can mean a different value.
      graph.fContourValue = graph.aValues[graph.aIndex];
      aSliderValueLabel.setText("a = " + graph.sf.formatReg(graph.aValues[graph.aIndex]));
      // The end labels come from entries 0 and 100, the sampled minimum and maximum.
      aSlider.setMinimumLabelString(graph.sf.formatReg(graph.aValues[0]));
      aSlider.setMaximumLabelString(graph.sf.formatReg(graph.aValues[100]));
      graph.gContourValue = graph.bValues[graph.bIndex];
      bSliderValueLabel.setText("b = " + graph.sf.formatReg(graph.bValues[graph.bIndex]));
      bSlider.setMinimumLabelString(graph.sf.formatReg(graph.bValues[0]));
      bSlider.setMaximumLabelString(graph.sf.formatReg(graph.bValues[100]));
      // Contours must be built after the levels are set and before render draws them.
      graph.calculateContours();
      graph.setXLabel("x");
      graph.setYLabel("y");
      graph.render();
    }catch (IllegalExpressionException e){
      // A bad expression or range leaves an empty plot and opens an error window with the parser's
      // message.
      graph.drawEmptyPlot();
      new MkErrorFrame(e.getMessage());
    }
  }
  /**
   * Opens the help text matching the menu command in the shared keys window; unknown commands do
   * nothing.
   */
  void keysMenu_actionPerformed(JCActionEvent event)  {
    String text = event.getActionCommand();
    if (text.equals("Goal")){
	keysFrame.openFile(this, "keys/lagrange_multipliers_two_variables/goal.txt");
    	keysFrame.setTitle("Keys - Goal");
	keysFrame.setVisible(true);
    } else if (text.equals("What you can do")){
	keysFrame.openFile(this,"keys/lagrange_multipliers_two_variables/what.txt");
	keysFrame.setTitle("Keys - What you can do");
	keysFrame.setVisible(true);
    }else if (text.equals("Challenges")){
	keysFrame.openFile(this,"keys/lagrange_multipliers_two_variables/challenges.txt");
	keysFrame.setTitle("Keys - Challenges");
	keysFrame.setVisible(true);
    }
  }
  /**
   * Any exception from the redraw is dropped, so the plot stays as last drawn.
   */
  void aSlider_adjustmentValueChanged(JCAdjustmentEvent event){
     try{
      // The event value is passed straight to slideA as the index into aValues.
      graph.slideA(event.getValue());
     }catch(Exception e){}
  }
  void bSlider_adjustmentValueChanged(JCAdjustmentEvent event){
     try{
      graph.slideB(event.getValue());
     }catch(Exception e){}
  }
  /**
   * Each checkbox handler re-reads all three states, so the order of events doesn't matter.
   */
  void showGradFCheckbox_itemStateChanged(){
     try{
      graph.setVisibility(showGradFCheckbox.getState(), showGradGCheckbox.getState(), showSolutionsCheckbox.getState());
      graph.render();
     }catch(Exception e){}
  }
  void showGradGCheckbox_itemStateChanged(){
     try{
      graph.setVisibility(showGradFCheckbox.getState(), showGradGCheckbox.getState(), showSolutionsCheckbox.getState());
      graph.render();
     }catch(Exception e){}
  }
  /**
   * Only redraws; the red curves are already built, so switching them on needs no new contours.
   */
  void showSolutionsCheckbox_itemStateChanged(){
     try{
      graph.setVisibility(showGradFCheckbox.getState(), showGradGCheckbox.getState(), showSolutionsCheckbox.getState());
      graph.render();
     }catch(Exception e){}
  }
}
