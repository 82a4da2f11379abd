/*
 * Tests the applet by building it with a fake AppletStub, running init and start, and then
 * pressing its buttons and editing its fields through AWT events sent straight to the components.
 * Checks read the canvas state, the data area and the thread's msg. The motion tests either wait
 * with sleeps or hold the thread's lock, so the moving block cannot change between actions and
 * checks.
 */
package galvelix;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;

public class RozamientoApplet3Test {
  RozamientoApplet3 applet;
  MiCanvas canvas;

  @Before
  public void iniciar() {
    applet=new RozamientoApplet3();
    // Only WIDTH and HEIGHT have values; the first test expects the applet to come out 640 by 400.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        return nombre.equals("WIDTH") ? "640" : nombre.equals("HEIGHT") ? "400" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) {}
    });
    applet.init();
    applet.start();
    canvas=applet.canvas;
  }

  void accion(Component origen, String comando) {
    // dispatchEvent runs the listeners on the calling thread, so the effects can be checked right
    // after.
    origen.dispatchEvent(new ActionEvent(origen, ActionEvent.ACTION_PERFORMED, comando));
  }

  //Un botón se pulsa con su propio comando, como lo envía AWT
  void pulsar(Button boton) {
    accion(boton, boton.getActionCommand());
  }

  void nuevo(String angulo) {
    applet.textAngulo.setText(angulo);
    pulsar(applet.btnNuevo);
  }

  //El campo pierde el foco ante sus propios oyentes, los que puso jbInit
  void perderFoco(TextField campo) {
    for(FocusListener oyente : campo.getFocusListeners()) oyente.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
  }

  void seleccionDel(TextField campo, int inicio, int fin) {
    assertEquals(inicio, campo.getSelectionStart());
    assertEquals(fin, campo.getSelectionEnd());
  }

  @Test
  public void initDisponeElAppletConSoloNuevoYElHiloEnMarcha() {
    assertEquals(new Dimension(640,400), applet.getSize());
    assertSame(applet, canvas.getParent());
    assertTrue(applet.btnNuevo.isEnabled());
    assertFalse(applet.btnRepetir.isEnabled() || applet.btnGuardar.isEnabled() || applet.btnGrafica.isEnabled());
    assertTrue(applet.hilo.isAlive());
  }

  @Test
  public void nuevoEnReposoYNuevoFueraDeRango() throws Exception {
    // With the field's initial text the angle is 30º: the block rests, so x stays 0 after 200 ms
    // and the force is 9.8·sin 30º = 4.9 N.
    pulsar(applet.btnNuevo);
    Thread.sleep(200);
    assertEquals(30, canvas.angulo, 0);
    assertEquals(0, canvas.x, 0);
    assertEquals(4.9, canvas.fuerza, 1e-9);
    // 85º is refused: the angle stays 30º and the whole text "85" is left selected.
    nuevo("85");
    assertEquals(30, canvas.angulo, 0);
    seleccionDel(applet.textAngulo, 0, 2);
  }

  @Test
  public void guardarEscribeElParYGraficaLoMuestra() {
    nuevo("60");
    pulsar(applet.btnGuardar);
    // At 60º the block slides: 0.75·9.8·cos 60º = 3.675 N, shown rounded as 3.68.
    assertEquals("60.0, 3.68\n", applet.taDatos.getText());
    assertTrue(applet.btnGrafica.isEnabled());
    pulsar(applet.btnGrafica);
    assertTrue(canvas.grafica);
    nuevo("60");
    assertTrue(canvas.datos.isEmpty() && !canvas.grafica);
  }

  @Test
  public void repetirVuelveElBloqueArribaYRepetirFueraDeRango() throws Exception {
    nuevo("60");
    // By now the block is roughly 0.2 m down and still sliding.
    Thread.sleep(300);
    applet.textAngulo.setText("50");
    //Con el cerrojo del hilo no se da ningún paso entre Repetir y la comprobación
    synchronized(applet.hilo) {
      pulsar(applet.btnRepetir);
      assertEquals(50, canvas.angulo, 0);
      assertEquals(0, canvas.x, 0);
    }
    applet.textAngulo.setText("85");
    pulsar(applet.btnRepetir);
    assertEquals(50, canvas.angulo, 0);
    seleccionDel(applet.textAngulo, 0, 2);
  }

  @Test
  public void deslizadorYCampoDelAngulo() {
    applet.textAngulo.setText("45.7");
    // A valid typed angle moves the scrollbar to its integer part, 45, while the canvas keeps
    // 45.7.
    accion(applet.textAngulo, "45.7");
    assertEquals(45, applet.sbAngulo.getValue());
    assertEquals(45.7, canvas.angulo, 0);
    applet.textAngulo.setText("85");
    accion(applet.textAngulo, "85");
    assertEquals(45, applet.sbAngulo.getValue());
    assertEquals(45.7, canvas.angulo, 0);
    applet.sbAngulo.setValue(45);
    // setValue fires no AdjustmentEvent, so the test sends one itself.
    applet.sbAngulo.dispatchEvent(new AdjustmentEvent(applet.sbAngulo,
      AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 45));
    assertEquals("45", applet.textAngulo.getText());
    assertEquals(45, canvas.angulo, 0);
  }

  @Test
  public void elBloqueBajaEnTiempoRealYSeParaAbajo() throws Exception {
    long inicio=System.currentTimeMillis();
    nuevo("60");
    while(canvas.x<MiCanvas.LONGITUD && System.currentTimeMillis()-inicio<5000) Thread.sleep(20);
    //Con a = g(sen 60º - 0.75 cos 60º) un metro lleva 13 pasos de 50 ms (0.65 s)
    assertTrue(System.currentTimeMillis()-inicio>=550);
    // mover clamps x to exactly LONGITUD and sets msg to 0, parking the thread.
    assertEquals(MiCanvas.LONGITUD, canvas.x, 0);
    assertEquals(0, canvas.velocidad, 0);
    assertEquals(0, applet.hilo.msg);
  }

  @Test
  public void unTextoQueNoEsNumeroSeSeleccionaAlPerderElFoco() {
    TextField campo=applet.textAngulo;
    campo.setText("abc");
    perderFoco(campo);
    seleccionDel(campo, 0, 3);
    campo.setText("0.5");
    // A valid number leaves the selection alone, here 1 to 2.
    campo.select(1, 2);
    perderFoco(campo);
    seleccionDel(campo, 1, 2);
  }
}
