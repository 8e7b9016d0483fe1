import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Traces level curves of z[j][i], the value at (x[i], y[j]), by marching squares with linear
 * interpolation along the cell edges. A crossing is known by the number of the grid edge it lies
 * on, so the two cells beside an edge meet at the same point and their segments join there.
 */
public class MkContourGenerator{
  double[] x, y;
  double[][] z;
  MkContourAttrib[] levels;

  public MkContourGenerator(double[] x, double[] y, double[][] z, MkContourAttrib[] levels){
    this.x = x;
    this.y = y;
    this.z = z;
    this.levels = levels;
  }

  /**
   * Every connected piece of every level's curve.
   */
  public MkContourPath[] getContours()throws InterruptedException{
    List<MkContourPath> paths = new ArrayList<MkContourPath>();
    for (int l=0; l<levels.length; ++l){
      trace(levels[l].level, paths);
    }
    return paths.toArray(new MkContourPath[paths.size()]);
  }

  void trace(double level, List<MkContourPath> paths)throws InterruptedException{
    int nx = x.length;
    Map<Integer, double[]> points = new HashMap<Integer, double[]>();
    Map<Integer, List<Integer>> ends = new HashMap<Integer, List<Integer>>();
    List<int[]> segments = new ArrayList<int[]>();
    for (int j=0; j+1<y.length; ++j){
      if (Thread.interrupted()) throw new InterruptedException();
      for (int i=0; i+1<nx; ++i){
        // Corners counter-clockwise from (i, j); edge k runs from corner k to corner k+1
        int[] ci = {i, i+1, i+1, i}, cj = {j, j, j+1, j+1};
        double[] c = new double[4];
        boolean hasNaN = false;
        for (int k=0; k<4; ++k){
          c[k] = z[cj[k]][ci[k]];
          hasNaN |= Double.isNaN(c[k]);
        }
        if (hasNaN) continue;
        int[] cut = new int[4];
        int n = 0;
        for (int k=0; k<4; ++k){
          int k1 = (k+1)%4;
          if ((c[k] > level) != (c[k1] > level)){
            // Horizontal edges have even numbers, vertical ones odd
            int edge = cj[k] == cj[k1] ? 2*(j*nx+i)+(k == 2 ? 2*nx : 0) : 2*(j*nx+i)+1+(k == 1 ? 2 : 0);
            double t = (level-c[k])/(c[k1]-c[k]);
            points.put(edge, new double[]{x[ci[k]]+t*(x[ci[k1]]-x[ci[k]]), y[cj[k]]+t*(y[cj[k1]]-y[cj[k]])});
            cut[n++] = edge;
          }
        }
        // A saddle has four crossings: they are paired so that the corners above the level
        // stay apart
        if (n == 4 && c[0] > level){
          addSegment(cut[0], cut[3], segments, ends);
          addSegment(cut[1], cut[2], segments, ends);
        }else if (n > 0){
          addSegment(cut[0], cut[1], segments, ends);
          if (n == 4) addSegment(cut[2], cut[3], segments, ends);
        }
      }
    }
    // Open pieces start at a crossing that ends only one segment (at the border or beside a
    // skipped cell); what is left after them is closed
    boolean[] used = new boolean[segments.size()];
    for (int pass=0; pass<2; ++pass){
      for (int s=0; s<segments.size(); ++s){
        int[] seg = segments.get(s);
        int edge = seg[0];
        if (used[s]) continue;
        if (pass == 0){
          if (ends.get(seg[1]).size() == 1) edge = seg[1];
          else if (ends.get(seg[0]).size() != 1) continue;
        }
        List<double[]> piece = new ArrayList<double[]>();
        piece.add(points.get(edge));
        for (int cur=s; cur >= 0; ){
          used[cur] = true;
          seg = segments.get(cur);
          edge = seg[0] == edge ? seg[1] : seg[0];
          piece.add(points.get(edge));
          cur = -1;
          for (int next : ends.get(edge)){
            if (!used[next]) cur = next;
          }
        }
        paths.add(new MkContourPath(piece));
      }
    }
  }
  void addSegment(int from, int to, List<int[]> segments, Map<Integer, List<Integer>> ends){
    for (int edge : new int[]{from, to}){
      if (!ends.containsKey(edge)) ends.put(edge, new ArrayList<Integer>());
      ends.get(edge).add(segments.size());
    }
    segments.add(new int[]{from, to});
  }
}
