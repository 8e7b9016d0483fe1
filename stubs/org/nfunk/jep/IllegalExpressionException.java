// Stand-in for JEP's IllegalExpressionException, which the served JEP does not hold: an entry
// that does not evaluate to a number.
package org.nfunk.jep;

public class IllegalExpressionException extends Exception{
  public IllegalExpressionException(String message){
    super(message);
  }
}
