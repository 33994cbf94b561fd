/*
 * Sets up a borderless image button whose up, rollover and pressed images come from
 * ResourceLoader, with white centred text. Its setIcon override sizes the button to each icon, so
 * the up image decides the final size.
 */
package poker.client;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class PlainButton extends BaseButton {

  public PlainButton() {
    super();
    initButton();
  }

/**
* Ignores errors raised during initialisation.
* @param exception java.lang.Throwable
*/

  private void handleError(Throwable exception) {
  }

  private void initButton() {

    try {
      setName("PlainButton");
      super.setRolloverIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttonover.gif"));
      setFocusPainted(true);
      setHorizontalTextPosition(SwingConstants.CENTER);
      setSize(90, 24);
      super.setPressedIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttondown.gif"));
      setMargin(new java.awt.Insets(0, 0, 0, 0));
      setText("PlainButton");
      setBackground(java.awt.Color.black);
      setForeground(java.awt.Color.white);
      setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttonup.gif"));
      setBorderPainted(false);
      setContentAreaFilled(false);
    }
    catch (Throwable exception) {
      handleError(exception);
    }

    // Runs outside the try block, so any exception here propagates to the constructor instead of
    // being ignored.
    setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
  }

  /**
   * A null icon is passed on without changing the size.
   */
  public void setIcon(Icon icon) {
    if (icon != null) {
      setSize(icon.getIconWidth(), icon.getIconHeight());
      setPreferredSize( new Dimension(icon.getIconWidth(), icon.getIconHeight()) );
    }
    
    super.setIcon(icon);
  }
}
