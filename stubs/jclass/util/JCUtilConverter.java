// Stand-in for KL Group's JClass utilities, which no registry serves: splits a text into a list.
package jclass.util;

public class JCUtilConverter{
  public static String[] toStringList(String text, char delimiter){
    return toStringList(text, delimiter, false);
  }
  // trim: drop the white space round each item
  public static String[] toStringList(String text, char delimiter, boolean trim){
    String[] items = text.split(java.util.regex.Pattern.quote(String.valueOf(delimiter)), -1);
    for (int i=0; i<items.length && trim; ++i){
      items[i] = items[i].trim();
    }
    return items;
  }
}
