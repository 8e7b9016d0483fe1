/*
 * All the work is in the constructor: it lays out the message and an OK button, points both the
 * button and the close box at dispose(), then sizes, centres and shows the window.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window that reports a bad entry. It opens when created; OK or closing it disposes it.
 */
public class MkErrorFrame extends Frame{
  public MkErrorFrame(String message){
    super("Error");
    add(new Label(message, Label.CENTER), BorderLayout.CENTER);
    Button ok = new Button("OK");
    Panel buttons = new Panel();
    buttons.add(ok);
    add(buttons, BorderLayout.SOUTH);
    ok.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        dispose();
      }
    });
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        dispose();
      }
    });
    pack();
    // Centring uses the size pack() just set; null means the screen.
    setLocationRelativeTo(null);
    setVisible(true);
  }
}
