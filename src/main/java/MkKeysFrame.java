import java.applet.Applet;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Window that shows one of the applet's key texts. It is kept and reused, so closing only hides
 * it.
 */
public class MkKeysFrame extends Frame{
  TextArea text = new TextArea("", 20, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);

  public MkKeysFrame(String title){
    super(title);
    text.setEditable(false);
    add(text);
    setSize(480, 360);
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        setVisible(false);
      }
    });
  }
  /**
   * Reads the file beside the applet's classes; a failed read shows its reason instead.
   */
  public void openFile(Applet applet, String file){
    StringBuffer sb = new StringBuffer();
    try{
      BufferedReader in = new BufferedReader(new InputStreamReader(new URL(applet.getCodeBase(), file).openStream(), "UTF-8"));
      String line;
      while ((line = in.readLine()) != null){
        sb.append(line).append('\n');
      }
      in.close();
    }catch(IOException e){
      sb.append("Cannot read " + file + ": " + e);
    }
    text.setText(sb.toString());
    text.setCaretPosition(0);
  }
}
