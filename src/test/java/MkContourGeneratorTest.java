/*
 * Builds a 41 × 41 grid of step 0.25 in the constructor and checks one level at a time: a circle
 * inside the grid, a level above every sample, and a circle broken by a NaN sample.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MkContourGeneratorTest{
  double[] axis = new double[41];
  double[][] z = new double[41][41];

  // z = x^2 + y^2 on [-5, 5]^2
  public MkContourGeneratorTest(){
    for (int i=0; i<axis.length; ++i){
      axis[i] = -5+i*0.25;
    }
    for (int j=0; j<axis.length; ++j){
      for (int i=0; i<axis.length; ++i){
        z[j][i] = axis[i]*axis[i]+axis[j]*axis[j];
      }
    }
  }
  MkContourPath[] contours(double level)throws InterruptedException{
    return new MkContourGenerator(axis, axis, z, new MkContourAttrib[]{new MkContourAttrib(level)}).getContours();
  }

  @Test
  public void circleIsOneClosedPath()throws InterruptedException{
    MkContourPath[] paths = contours(10);
    assertEquals(1, paths.length);
    double[] x = paths[0].getAllX(), y = paths[0].getAllY();
    for (int i=0; i<x.length; ++i){
      assertEquals(Math.sqrt(10), Math.hypot(x[i], y[i]), 0.02);
    }
    // A closed piece repeats its first point, the same stored array, so equality is exact.
    assertEquals(x[0], x[x.length-1], 0);
    assertEquals(y[0], y[y.length-1], 0);
  }

  @Test
  public void levelOutsideDataGivesNoPath()throws InterruptedException{
    // The largest sample is 50, at the corners, so 60 crosses no edge.
    assertEquals(0, contours(60).length);
  }

  @Test
  public void cellWithNaNIsSkipped()throws InterruptedException{
    // (3, 0) lies on the circle x^2 + y^2 = 9: the path opens round the cells beside it
    z[20][32] = Double.NaN;
    // 9.1 keeps the level off samples such as z = 9 at (0, 3).
    MkContourPath[] paths = contours(9.1);
    assertEquals(1, paths.length);
    double[] x = paths[0].getAllX(), y = paths[0].getAllY();
    assertFalse(x[0] == x[x.length-1] && y[0] == y[y.length-1]);
    for (int i=0; i<x.length; ++i){
      assertFalse(Double.isNaN(x[i]) || Double.isNaN(y[i]));
    }
  }
}
