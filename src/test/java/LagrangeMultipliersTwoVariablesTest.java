/*
 * Each test builds a fresh applet on the AppletViewer stub, runs init(), and drives it through its
 * fields: filled text fields, dispatched clicks and mouse events, and slider values. It checks
 * readout labels, contour paths against getF and getG, and a pixel of the off-screen image;
 * disposing every frame afterwards keeps windows from carrying over into the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet's jobs, driven through its widgets as a user would, so that its own listeners run.
 * Needs a display (xvfb-run).
 */
public class LagrangeMultipliersTwoVariablesTest{
  LagrangeMultipliersTwoVariables applet;
  LagrangeMultipliersTwoVariables.Graph graph;

  @Before
  public void start(){
    applet = new LagrangeMultipliersTwoVariables();
    // The stub goes in before init(), since Applet.getCodeBase() asks the stub and the keys window
    // reads its text from that base.
    new AppletViewer(applet);
    applet.init();
    graph = applet.graph;
  }
  @After
  public void closeWindows(){
    // Frame.getFrames() also returns hidden frames, so the reused keys window is released as well.
    for (Frame frame : Frame.getFrames()){
      frame.dispose();
    }
  }
  void mouse(Component c, int id, int x, int y){
    // dispatchEvent runs the component's listeners on the calling thread, so the applet has
    // reacted before the next line runs.
    c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false));
  }
  void click(Component c){
    mouse(c, MouseEvent.MOUSE_CLICKED, 1, 1);
  }
  void assertReadouts(String pos, String f, String gradF, String g, String gradG){
    assertEquals(pos, applet.posValueLabel.getText());
    assertEquals(f, applet.fValueLabel.getText());
    assertEquals(gradF, applet.gradfValueLabel.getText());
    assertEquals(g, applet.gValueLabel.getText());
    assertEquals(gradG, applet.gradgValueLabel.getText());
  }
  // Every point of the paths lies on the level within grid error
  void assertOnLevel(MkContourPath[] paths, boolean ofF, double level){
    assertTrue(paths.length > 0);
    for (MkContourPath path : paths){
      for (int i=0; i<path.getAllX().length; ++i){
        double x = path.getAllX()[i], y = path.getAllY()[i];
        // 0.3 allows for the linear interpolation between grid samples that placed each point.
        assertEquals(level, ofF ? graph.getF(x, y) : graph.getG(x, y), 0.3);
      }
    }
  }

  @Test
  public void startShowsFirstPlot(){
    assertReadouts("At (x, y) = (1, 1):", "f = 1;", "grad f = <1, 2>", "g = 2;", "grad g = <2, 2>");
    assertEquals("a = 62.5", applet.aSliderValueLabel.getText());
    assertEquals("b = 10", applet.bSliderValueLabel.getText());
    assertFalse(graph.graphIsEmpty);
    assertTrue(graph.allnfpaths > 0);
    assertOnLevel(graph.fpaths, true, 62.5);
    assertOnLevel(graph.gpaths, false, 10);
    assertTrue(graph.nsolpaths > 0);
    // The yellow circle x^2+y^2 = 10 crosses the x axis at sqrt(10)
    assertEquals(0xffffff00, graph.image.getRGB(graph.px(Math.sqrt(10)), graph.py(0)) | 0xff000000);
  }

  @Test
  public void plotButtonReplotsNewFunctionsAndRange(){
    applet.fxyComboBox.setText("x^2-y^2");
    applet.gxyComboBox.setText("x-y");
    applet.xMinTextField.setText("-2");
    applet.xMaxTextField.setText("2");
    applet.yMinTextField.setText("-3");
    applet.yMaxTextField.setText("3");
    click(applet.plotButton);
    // f runs from -9 to 4 and g from -5 to 5; the sliders keep their indices 75 and 20
    assertEquals("a = 0.75", applet.aSliderValueLabel.getText());
    // Each value is the same fraction of the new range: -9 + 0.75·13 = 0.75 and -5 + 0.20·10 = -3.
    assertEquals("b = -3", applet.bSliderValueLabel.getText());
    assertEquals(-2, graph.xMin(), 0);
    // (1, 1) sat 60% of the way across [-5, 5]; 60% across [-2, 2] and [-3, 3] gives 0.4 and 0.6,
    // so f = 0.16 - 0.36 = -0.2.
    assertReadouts("At (x, y) = (0.4, 0.6):", "f = -0.2;", "grad f = <0.8, -1.2>", "g = -0.2;", "grad g = <1, -1>");
    assertOnLevel(graph.gpaths, false, -3);
  }

  @Test
  public void badRangeShowsErrorAndEmptyPlot(){
    applet.xMinTextField.setText("abc");
    click(applet.plotButton);
    assertTrue(graph.graphIsEmpty);
    MkErrorFrame error = null;
    for (Frame frame : Frame.getFrames()){
      if (frame instanceof MkErrorFrame && frame.isVisible()) error = (MkErrorFrame)frame;
    }
    assertTrue(((Label)error.getComponent(0)).getText().contains("abc"));
    // A slider move on the empty plot leaves it empty
    applet.aSlider.setValue(50, true);
    assertTrue(graph.graphIsEmpty);
    assertEquals("a = 62.5", applet.aSliderValueLabel.getText());
  }

  @Test
  public void checkboxesHideGradients(){
    click(applet.showGradFCheckbox);
    assertEquals(0, applet.showGradFCheckbox.getState());
    assertReadouts("At (x, y) = (1, 1):", "f = -----;", "grad f = <-----, ----->", "g = 2;", "grad g = <2, 2>");
    click(applet.showGradGCheckbox);
    assertReadouts("At (x, y) = (-----, -----)", "f = -----;", "grad f = <-----, ----->", "g = -----;", "grad g = <-----, ----->");
  }

  @Test
  public void dragMovesPoint(){
    // 32 pixels a unit across and 33 up on [-5, 5]^2
    mouse(graph, MouseEvent.MOUSE_PRESSED, graph.ulx()+160, graph.lry()-165);
    // 160/32 = 5 and 165/33 = 5 units from the -5 ends put the press at (0, 0).
    assertReadouts("At (x, y) = (0, 0):", "f = 0;", "grad f = <0, 0>", "g = 0;", "grad g = <0, 0>");
    // 192/32 = 6 and 231/33 = 7 units from the ends move the point to (1, 2).
    mouse(graph, MouseEvent.MOUSE_DRAGGED, graph.ulx()+192, graph.lry()-231);
    assertReadouts("At (x, y) = (1, 2):", "f = 4;", "grad f = <4, 4>", "g = 5;", "grad g = <2, 4>");
    mouse(graph, MouseEvent.MOUSE_RELEASED, graph.ulx()+192, graph.lry()-231);
    assertFalse(graph.gradientPointSelected);
  }

  @Test
  public void slidersMoveLevelCurves(){
    applet.aSlider.setValue(50, true);
    // 62.5 at index 75 and 0 at index 50 make a step of 2.5 per index for a.
    assertEquals("a = 0", applet.aSliderValueLabel.getText());
    assertOnLevel(graph.fpaths, true, 0);
    applet.bSlider.setValue(50, true);
    // 10 at index 20 and 25 at index 50 make 0.5 per index for b.
    assertEquals("b = 25", applet.bSliderValueLabel.getText());
    assertOnLevel(graph.gpaths, false, 25);
  }

  @Test
  public void keysMenuOpensGoal()throws Exception{
    // The path a chosen menu item takes
    assertEquals(applet.menuBar, applet.keysMenu.getParent());
    applet.keysMenu.actionPerformed(new ActionEvent(applet.keysMenu, ActionEvent.ACTION_PERFORMED, "Goal"));
    assertTrue(applet.keysFrame.isVisible());
    assertEquals("Keys - Goal", applet.keysFrame.getTitle());
    InputStream in = getClass().getResourceAsStream("keys/lagrange_multipliers_two_variables/goal.txt");
    // With \\A as delimiter, next() returns the whole file; the frame ends every line with a
    // newline, so the file must end with one for the texts to match.
    assertEquals(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), applet.keysFrame.text.getText());
  }
}
