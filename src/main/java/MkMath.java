import org.nfunk.jep.IllegalExpressionException;

public class MkMath{
  /**
   * JEP gives NaN for an entry it cannot read, so NaN and infinity both mean a bad entry.
   */
  public static void checkValidityOfDouble(double value, String text)throws IllegalExpressionException{
    if (Double.isNaN(value) || Double.isInfinite(value)){
      throw new IllegalExpressionException("\"" + text + "\" is not a number.");
    }
  }
}
