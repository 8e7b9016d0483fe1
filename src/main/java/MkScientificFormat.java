import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for the readouts and the plot's end values.
 */
public class MkScientificFormat{
  // A point as the decimal mark whatever the default locale, as in the expressions typed
  DecimalFormat reg = new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US));

  /**
   * Plain notation with at most three decimals and no trailing zeros. A small negative value
   * rounds to "0", not "-0".
   */
  public String formatReg(double value){
    String s = reg.format(value);
    return s.equals("-0") ? "0" : s;
  }
}
