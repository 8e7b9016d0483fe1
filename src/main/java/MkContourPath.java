import java.util.List;

/**
 * One connected piece of a level curve; a closed one ends where it began.
 */
public class MkContourPath{
  double[] x, y;

  MkContourPath(List<double[]> points){
    x = new double[points.size()];
    y = new double[points.size()];
    for (int i=0; i<x.length; ++i){
      x[i] = points.get(i)[0];
      y[i] = points.get(i)[1];
    }
  }
  public double[] getAllX(){
    return x;
  }
  public double[] getAllY(){
    return y;
  }
}
