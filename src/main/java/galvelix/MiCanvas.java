/*
 * Simulates a block on a rough inclined plane and draws either the plane or a plot of saved
 * (angle, force) pairs. setAngulo decides whether the block rests or slides and, if it slides,
 * wakes Hilo, whose mover calls advance it until the bottom, where mover stops the thread.
 */
package galvelix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

//Plano inclinado con el bloque, y la gráfica de los datos guardados
class MiCanvas extends Canvas {
  static final double G=9.8;          //aceleración de la gravedad (m/s²)
  static final double MASA=1.0;       //masa del bloque (kg)
  static final double LONGITUD=1.0;   //longitud del plano (m)
  static final double LADO=0.1;       //lado del bloque al dibujarlo (m)
  RozamientoApplet3 applet;
  /**
   * angulo is in degrees, rozamiento is the friction coefficient and fuerza is the friction force
   * in newtons.
   */
  double angulo, rozamiento, fuerza;
  //Posición del bloque a lo largo del plano, desde arriba, y su velocidad
  double x, velocidad;
  //Nada se dibuja hasta que hay un ángulo; luego el plano o la gráfica
  boolean hayPlano=false, grafica=false;
  //Pares (ángulo, fuerza) guardados
  Vector<double[]> datos=new Vector<double[]>();

  public MiCanvas(RozamientoApplet3 applet) {
    this.applet=applet;
    setBackground(Color.white);
  }

  void setNuevo(double angulo,double rozamiento){
    this.rozamiento=rozamiento;
    datos.removeAllElements();
    setAngulo(angulo);
  }

  void setAngulo(double angulo){
    this.angulo=angulo;
    x=0;
    velocidad=0;
    hayPlano=true;
    grafica=false;
    double rad=Math.toRadians(angulo);
    // The block stays put when tan θ ≤ μ; with μ = 0.75, 30º gives tan 0.577 and a resting force
    // of 9.8·sin 30º = 4.9 N, while 60º gives tan 1.73 and a sliding force of 0.75·9.8·cos 60º ≈
    // 3.68 N.
    if(Math.tan(rad)<=rozamiento){
      //En reposo el rozamiento iguala a la componente del peso a lo largo del plano
      fuerza=MASA*G*Math.sin(rad);
    }else{
      //El bloque desliza: rozamiento dinámico
      fuerza=rozamiento*MASA*G*Math.cos(rad);
      applet.hilo.putMsg(1);
    }
    repaint();
  }

  void setGuardar(){
    datos.addElement(new double[]{angulo,fuerza});
    applet.setDatos(angulo,fuerza);
  }

  void setGrafica(){
    grafica=true;
    repaint();
  }

  //Un paso del movimiento, lo da el hilo cada Hilo.PASO milisegundos
  void mover(){
    // The acceleration is constant, so each step uses the exact formulas; at 60º with μ = 0.75, a
    // ≈ 4.81 m/s² and the block covers one metre in 13 steps.
    double rad=Math.toRadians(angulo);
    double aceleracion=G*(Math.sin(rad)-rozamiento*Math.cos(rad));
    double dt=Hilo.PASO/1000.0;
    x+=velocidad*dt+aceleracion*dt*dt/2;
    velocidad+=aceleracion*dt;
    if(x>=LONGITUD){
      //El bloque llega abajo y se para
      x=LONGITUD;
      velocidad=0;
      // mover runs inside the thread's lock, so msg 0 takes effect before the next step.
      applet.hilo.putMsg(0);
    }
    repaint();
  }

  public void paint(Graphics g){
    if(grafica){
      pintaGrafica(g);
    }else if(hayPlano){
      pintaPlano(g);
    }
  }

  void pintaPlano(Graphics g){
    int ancho=getSize().width, alto=getSize().height;
    double rad=Math.toRadians(angulo), cos=Math.cos(rad), sin=Math.sin(rad), largo=LONGITUD+LADO;
    //Escala en pixels por metro para que el plano y el bloque quepan bajo el texto
    double escala=Math.min((ancho-40)/(largo*cos+LADO*sin),(alto-50)/(largo*sin+LADO*cos));
    int base=(int)(largo*cos*escala), altura=(int)(largo*sin*escala);
    int x0=20, y0=alto-20;
    g.setColor(Color.lightGray);
    g.fillPolygon(new int[]{x0,x0+base,x0},new int[]{y0,y0,y0-altura},3);
    //Bloque: un cuadrado apoyado en el plano a la distancia x de arriba
    double px=x0+x*escala*cos, py=y0-altura+x*escala*sin, lado=LADO*escala;
    int[] xs={(int)px,(int)(px+lado*cos),(int)(px+lado*cos+lado*sin),(int)(px+lado*sin)};
    int[] ys={(int)py,(int)(py+lado*sin),(int)(py+lado*sin-lado*cos),(int)(py-lado*cos)};
    g.setColor(Color.blue);
    g.fillPolygon(xs,ys,4);
    g.setColor(Color.black);
    g.drawString("Ángulo: "+(double)Math.round(angulo*10)/10+"º   Coef. rozamiento: "+rozamiento
      +"   Fuerza de rozamiento: "+(double)Math.round(fuerza*100)/100+" N",10,20);
  }

  void pintaGrafica(Graphics g){
    int ancho=getSize().width-80, alto=getSize().height-70;
    int x0=50, y0=alto+30;
    g.setColor(Color.black);
    g.drawLine(x0,y0,x0+ancho,y0);
    g.drawLine(x0,y0,x0,y0-alto);
    for(int i=0;i<=90;i+=10){
      int xi=x0+i*ancho/90;
      g.drawLine(xi,y0,xi,y0+4);
      g.drawString(String.valueOf(i),xi-6,y0+16);
    }
    for(int i=0;i<=9;i++){
      // The vertical axis spans 0 to G newtons, the weight of the 1 kg block.
      int yi=y0-(int)(i*alto/G);
      g.drawLine(x0-4,yi,x0,yi);
      g.drawString(String.valueOf(i),x0-16,yi+4);
    }
    g.drawString("ángulo (º)",x0+ancho-60,y0+30);
    g.drawString("fuerza de rozamiento (N)",x0+10,y0-alto-10);
    g.setColor(Color.red);
    for(int i=0;i<datos.size();i++){
      double[] par=datos.elementAt(i);
      g.fillOval(x0+(int)(par[0]*ancho/90)-3,y0-(int)(par[1]*alto/G)-3,6,6);
    }
  }
}
