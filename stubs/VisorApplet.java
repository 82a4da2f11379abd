// Stand-in for the applet viewer (the host that loads an applet): not part of the applet.
// java -cp target/classes stubs/VisorApplet.java WIDTH=640 HEIGHT=400
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

import galvelix.RozamientoApplet3;

public class VisorApplet {
  public static void main(String[] args) {
    //Parámetros NOMBRE=VALOR, como los atributos de la etiqueta applet
    final HashMap<String,String> parametros=new HashMap<String,String>();
    for(String arg:args){
      int igual=arg.indexOf('=');
      if(igual>0) parametros.put(arg.substring(0,igual),arg.substring(igual+1));
    }
    RozamientoApplet3 applet=new RozamientoApplet3();
    // Here both base URLs and the context are null and appletResize does nothing, unlike
    // appletviewer, which supplies the page's URLs and context and resizes the applet.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return parametros.get(nombre); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) {}
    });
    Frame marco=new Frame("RozamientoApplet3");
    marco.add(applet);
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    applet.init();
    applet.start();
    applet.setPreferredSize(applet.getSize());
    marco.pack();
    marco.setVisible(true);
  }
}
