// Stand-in for the applet's host (a browser, or the appletviewer that this JDK no longer has):
// it gives the applet its code base, puts it in a window and starts it, and does no more.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class AppletViewer implements AppletStub{
  Applet applet;

  public AppletViewer(Applet applet){
    this.applet = applet;
    applet.setStub(this);
  }
  public boolean isActive(){
    return true;
  }
  // The folder the applet's classes were loaded from, so that keys/... resolves beside them
  public URL getCodeBase(){
    return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
  }
  public URL getDocumentBase(){
    return getCodeBase();
  }
  public String getParameter(String name){
    return null;
  }
  public AppletContext getAppletContext(){
    return null;
  }
  public void appletResize(int width, int height){
    applet.setSize(width, height);
  }

  public static void main(String[] args){
    final Applet applet = new LagrangeMultipliersTwoVariables();
    new AppletViewer(applet);
    Frame frame = new Frame("Lagrange Multipliers with Two Variables");
    frame.add(applet);
    applet.init();
    // init() hides the applet; showing it is the host's part
    applet.setVisible(true);
    applet.start();
    applet.setPreferredSize(applet.getSize());
    frame.pack();
    frame.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }
}
