/*
 * A Swing button kept out of focus traversal that consumes every key event and clears any rollover
 * highlight when it is disabled.
 */
package poker.client;

import java.awt.event.KeyEvent;

import javax.swing.JButton;

public class BaseButton extends JButton
{

  public BaseButton()
  {
    super();
  }

  public boolean isFocusTraversable()
  {
    return false;
  }

  public void processKeyEvent(KeyEvent e)
  {
    e.consume();
  }

  public void setEnabled(boolean enabled)
  {
    if (!enabled && model.isRollover())
      model.setRollover(false);
    super.setEnabled(enabled);
  }
}
