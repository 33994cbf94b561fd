package poker.client;

import java.awt.event.KeyEvent;

public class DecimalField extends FilteredTextField
{

  private int decimals = 0;

  private boolean signAllowed = false;

  /**
   * Held as an int because it is compared with the typed char and passed to String.indexOf(int).
   */
  private int decimalSeparator = '.';

  public DecimalField()
  {
  }

  /**
   * Keys that are allowed return early; any key that reaches the end is consumed and never
   * inserted.
   */
  public void handleTyped(KeyEvent e)
  {
    final String DIGITS = "0123456789";
    final String SIGNS = "-+";
    char key = e.getKeyChar();
    if (isControlKey(e))
      return;
    // Zuerst sehen wir, ob am Anfang ein Zeichen eingegeben wurde
    if (isSignAllowed() && SIGNS.indexOf(key) != -1
        && getCaretPosition() == 0)
      return;
    // Position des Dezimalpunkts
    int decimalIndex = getText().indexOf(getDecimalSeparator());
    // Ein Dezimalpunkt ist nur erlaubt, wenn Nachkommastellen erlaubt sind
    // und noch keiner eingegeben wurde.
    if (key == getDecimalSeparator() && getDecimals() > 0
        && decimalIndex == -1)
      return;
    // A digit passes before the separator or within the allowed decimals. With 2 decimals and the
    // separator at index 3, caret positions 4 and 5 pass, but 6 does not.
    if (DIGITS.indexOf(key) != -1)
    {
      // dezimalpunkt noch nicht eingetragen.
      if (decimalIndex == -1)
        return;
      // Nachkommastellen noch nicht erreicht.
      if (getCaretPosition() - decimalIndex <= getDecimals())
        return;
    }
    e.consume();
  }

  public int getDecimalSeparator()
  {
    return decimalSeparator;
  }

  public int getDecimals()
  {
    return decimals;
  }

  public boolean isSignAllowed()
  {
    return signAllowed;
  }

  public void setDecimalSeparator(int separator)
  {
    decimalSeparator = separator;
  }

  public void setDecimals(int decimals)
  {
    int old = this.decimals;
    this.decimals = decimals;
    // Listeners must use the property name "decimalsAllowed", not the field name.
    firePropertyChange("decimalsAllowed", new Integer(old), new Integer(decimals));
  }

  public void setSignAllowed(boolean signed)
  {
    boolean old = signAllowed;
    signAllowed = signed;
    firePropertyChange("signAllowed", BooleanUtils.boxBoolean(old),
        BooleanUtils.boxBoolean(signed));
  }
  
}
