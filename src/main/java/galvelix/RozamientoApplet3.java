/*
 * Builds an AWT applet where the user sets an angle and a friction coefficient, passes them to a
 * MiCanvas, and collects rounded angle, force pairs in a text area through setDatos. jbInit lays
 * out the panels, wires one shared Accion to all four buttons and starts hilo last, so the canvas
 * and hilo exist before any handler can run. Every handler except Guardar first calls
 * hilo.putMsg(0), then checks the angle against the scrollbar limits before handing it to the
 * canvas. Buttons follow a fixed order: only Nuevo starts enabled, Nuevo enables Repetir and
 * Guardar and disables Gráfica, and Guardar enables Gráfica.
 */
package galvelix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class RozamientoApplet3 extends Applet {
  Panel panelDatos = new Panel();
  TextArea taDatos = new TextArea();
  Panel panelGrafica = new Panel();
  Button btnGrafica = new Button();
  Panel panelControles = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Button btnNuevo = new Button();
  Label labelAngulo = new Label();
  TextField textAngulo = new TextField();
  Panel panelExperimento = new Panel();
  BorderLayout borderLayout5 = new BorderLayout();
  Panel panelAngulo = new Panel();
  Panel panelTextoAngulo = new Panel();
  CheckboxGroup grupo = new CheckboxGroup();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  Scrollbar sbAngulo = new Scrollbar();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  Button btnRepetir = new Button();
  Panel panelBotones = new Panel();
  Panel panelRozamiento = new Panel();
  Label labelRozamiento = new Label();
  TextField textRozamiento = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Button btnGuardar = new Button();

  //Construir el objeto apple
  public RozamientoApplet3() {
  }
  //Inicializar el objeto apple
  public void init() {
    // Any exception from jbInit, such as parseInt failing on a missing WIDTH or HEIGHT applet
    // parameter, is printed and the rest of the layout is skipped.
    try { jbInit(); }
    catch(Exception e) { e.printStackTrace(); } }

  //Componente inicializador
  private void jbInit() throws Exception {
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
    // The canvas and hilo both receive this applet and are created before any listener is
    // attached, so every handler can rely on them.
    canvas = new MiCanvas(this);
    hilo=new Hilo(this);
    panelDatos.setBackground(Color.lightGray);
    panelDatos.setLayout(borderLayout2);
    taDatos.setRows(10);
    taDatos.setColumns(5);
    panelGrafica.setBackground(Color.gray);
    panelGrafica.setLayout(flowLayout3);
    btnGrafica.setLabel("Gráfica");
    // For an AWT Button the action command defaults to its label, so Accion's dispatch depends on
    // the labels set below staying "Nuevo", "Repetir" and "Guardar".
    Accion accion=new Accion(this);
    btnGrafica.addActionListener(accion);
    btnNuevo.addActionListener(accion);
    btnRepetir.addActionListener(accion);
    btnGuardar.addActionListener(accion);
    panelControles.setBackground(Color.lightGray);
    panelControles.setLayout(borderLayout6);
    flowLayout3.setHgap(15);
    flowLayout3.setVgap(1);
    btnNuevo.setLabel("Nuevo");
    labelAngulo.setText("15º<ángulo<80º");
    ValidaDouble valDouble=new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textAngulo.addFocusListener(valDouble);
    textAngulo.setText("30.0");
    textAngulo.setColumns(4);
    textAngulo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textAngulo_actionPerformed(e);
      }
    });
    panelExperimento.setBackground(Color.lightGray);
    panelExperimento.setLayout(borderLayout1);
    setLayout(borderLayout5);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    panelAngulo.setLayout(borderLayout4);
    flowLayout6.setVgap(1);
    // This value is overwritten by setValue(30) further down.
    sbAngulo.setValue(22);
    panelBotones.setBackground(Color.gray);
    panelRozamiento.setLayout(flowLayout2);
    panelBotones.setLayout(flowLayout1);
    labelRozamiento.setText("Coef. rozamiento");
    textRozamiento.setText("0.75");
    textRozamiento.setColumns(4);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    btnGuardar.setLabel("Guardar");
    btnRepetir.setLabel("Repetir");
    sbAngulo.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbAngulo_adjustmentValueChanged(e);
      }
    });
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    // Set while the range is still the AWT default 0 to 100, so 30 is kept when the minimum later
    // rises to 15.
    sbAngulo.setValue(30);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMinimum(15);
    // With the default visible amount of 10, the highest reachable value is 90 - 10 = 80, which is
    // why the handlers test against getMaximum()-10 and the label reads 15º to 80º.
    sbAngulo.setMaximum(90);
    panelTextoAngulo.setLayout(flowLayout6);
    add(panelDatos, BorderLayout.WEST);
    add(canvas, BorderLayout.CENTER);
    add(panelControles, BorderLayout.SOUTH);
    panelControles.add(panelExperimento, BorderLayout.EAST);
    panelExperimento.add(panelBotones, BorderLayout.CENTER);
    panelBotones.add(btnNuevo, null);
    panelBotones.add(btnRepetir, null);
    panelBotones.add(btnGuardar, null);
    panelExperimento.add(panelRozamiento, BorderLayout.NORTH);
    panelRozamiento.add(labelRozamiento, null);
    panelRozamiento.add(textRozamiento, null);
    panelControles.add(panelAngulo, BorderLayout.CENTER);
    panelAngulo.add(panelTextoAngulo,  BorderLayout.CENTER);
    panelTextoAngulo.add(labelAngulo, null);
    panelTextoAngulo.add(textAngulo, null);
    panelAngulo.add(sbAngulo, BorderLayout.SOUTH);
    panelDatos.add(taDatos, BorderLayout.CENTER);
    panelDatos.add(panelGrafica, BorderLayout.SOUTH);
    panelGrafica.add(btnGrafica, null);
    btnGrafica.setEnabled(false);
    btnRepetir.setEnabled(false);
    btnGuardar.setEnabled(false);

    //Empezar el hilo
    hilo.start();
  }
  
  /**
   * Appends one "angle, force" line, with the angle rounded to one decimal and the force to two;
   * for example 30.456 and 12.3456 become "30.5, 12.35".
   */
  void setDatos(double angulo,double fuerza){
    String abscisa,ordenada;
     
    //Redondear los valores del ángulo y de la fuerza
    abscisa=String.valueOf((double)Math.round(angulo*10)/10);
    // Math.round returns a long, so the cast to double is needed before dividing; long division
    // would drop the decimals and turn 1235/100 into 12.
    ordenada=String.valueOf((double)Math.round(fuerza*100)/100);
     
    //Se escribe los resultados en el textArea
    taDatos.append(abscisa+", "+ordenada+"\n");
  }

  /**
   * Enables Gráfica, which stays disabled again from the next Nuevo, and calls canvas.setGuardar.
   */
  void btnGuardar_actionPerformed(ActionEvent e) {
    btnGrafica.setEnabled(true);
    canvas.setGuardar();
  }

  /**
   * Sends 0 to hilo before switching the canvas with setGrafica.
   */
  void btnGrafica_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    canvas.setGrafica();
  }

  /**
   * Only the angle is reread here, so a changed friction coefficient takes effect only through
   * Nuevo.
   */
  void btnRepetir_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    double angulo=Double.valueOf(textAngulo.getText());
    // Como en Nuevo, un ángulo fuera del rango se selecciona para corregirlo.
    if(angulo<sbAngulo.getMinimum() || angulo>sbAngulo.getMaximum()-10){
      textAngulo.requestFocus();
      textAngulo.selectAll();
    }else{
      canvas.setAngulo(angulo);
    }
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    // The list and button states change before the angle is checked, so even a rejected angle
    // clears the list and enables Repetir and Guardar.
    taDatos.setText("");
    hilo.putMsg(0);
    btnRepetir.setEnabled(true);
    btnGrafica.setEnabled(false);
    btnGuardar.setEnabled(true);
    
    // Si el ángulo está fuera del rango se selecciona el texto para corregirlo.
    double angulo=Double.valueOf(textAngulo.getText());
    // Both fields are parsed before the range check; the coefficient itself is not range-checked
    // here.
    double rozamiento=Double.valueOf(textRozamiento.getText());
    if(angulo<sbAngulo.getMinimum() || angulo>sbAngulo.getMaximum()-10){
      textAngulo.requestFocus();
      textAngulo.selectAll();
    }else{
      canvas.setNuevo(angulo,rozamiento);
    }
  }

  /**
   * Scrollbar values are int, so the text field shows for example "45" rather than "45.0".
   */
  void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    hilo.putMsg(0);
    int angulo=sbAngulo.getValue();
    textAngulo.setText(String.valueOf(angulo));
    canvas.setAngulo(angulo);
  }

  void textAngulo_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    double angulo=Double.valueOf(textAngulo.getText());
    // Out-of-range input is ignored without selecting the text, unlike in Nuevo and Repetir.
    if(angulo>=sbAngulo.getMinimum() && angulo<=sbAngulo.getMaximum()-10){
      // The scrollbar gets the truncated value, so 32.7 shows as 32 while the canvas receives the
      // exact 32.7.
      sbAngulo.setValue((int)angulo);
      canvas.setAngulo(angulo);
    }
  }

  //Parar el hilo al descargar el applet
  public void destroy() {
    // hilo is null only if jbInit threw before creating it; otherwise it is interrupted when the
    // applet is unloaded.
    if(hilo!=null) hilo.interrupt();
  }

  //Añadir el apple información
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Institución Ejemplo";
  }
}
