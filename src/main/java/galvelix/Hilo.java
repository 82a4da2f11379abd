/*
 * Moves the block on its own thread: while msg is nonzero it calls the canvas's mover every PASO
 * milliseconds; at 0 it waits for putMsg.
 */
package galvelix;

//Hilo que mueve el bloque: el mensaje 0 lo para y el 1 lo pone en marcha
class Hilo extends Thread {
  //Duración de un paso en milisegundos: el movimiento va en tiempo real
  static final int PASO=50;
  RozamientoApplet3 applet;
  int msg=0;

  public Hilo(RozamientoApplet3 applet) {
    this.applet=applet;
  }

  //Guarda el mensaje y despierta el hilo
  synchronized void putMsg(int msg){
    this.msg=msg;
    notify();
  }

  public void run(){
    while(true){
      try{
        synchronized(this){
          while(msg==0) wait();
          //El paso se da con el cerrojo: tras putMsg(0) no se da ninguno más
          applet.canvas.mover();
        }
        // Sleeping outside the lock lets putMsg get in between steps.
        sleep(PASO);
      }catch(InterruptedException e){
        //destroy interrumpe el hilo: termina
        return;
      }
    }
  }
}
