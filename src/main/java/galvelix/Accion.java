/*
 * Routes clicks from the applet's four buttons to the matching applet handler by comparing each
 * event's action command, which for these buttons is their label.
 */
package galvelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  RozamientoApplet3 applet;

  public Accion(RozamientoApplet3 applet) {
    this.applet=applet;
  }

  public void actionPerformed(ActionEvent e){
    String titulo=e.getActionCommand();
    if(titulo.equals("Nuevo")){
      applet.btnNuevo_actionPerformed(e);
    }else if(titulo.equals("Repetir")){
      applet.btnRepetir_actionPerformed(e);
    }else if(titulo.equals("Guardar")){
      applet.btnGuardar_actionPerformed(e);
    }else{
      // Any other command lands here, so only "Gráfica" needs no explicit test.
      applet.btnGrafica_actionPerformed(e);
    }
  }
}
