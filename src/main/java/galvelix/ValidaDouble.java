/*
 * Focus listener for text fields: when one loses focus holding text that Double.valueOf rejects,
 * it takes focus back and selects the text.
 */
package galvelix;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Comprueba que el texto de un campo es un número cuando pierde el foco
class ValidaDouble extends FocusAdapter {

  public void focusLost(FocusEvent e){
    TextField texto=(TextField)e.getSource();
    try{
      Double.valueOf(texto.getText());
    }catch(NumberFormatException ex){
      //Si no es un número se vuelve al campo con el texto seleccionado para corregirlo
      texto.requestFocus();
      texto.selectAll();
    }
  }
}
