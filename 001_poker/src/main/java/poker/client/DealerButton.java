package poker.client;

import javax.swing.Icon;

/**
 * This sprite represents the dealer button.
 * 
 */
public class DealerButton extends AnimatedObject {

  /**
   * The dealer button icon.
   */
  public static final Icon DEALER_BUTTON_ICON = ResourceLoader.getInstance()
      .getIcon("/ui/graphics/dealerbutton.gif");

  /**
   * Create an instance that represents the dealer button.
   */
  public DealerButton() {
    super(601);
    // Every dealer button shares the one icon loaded when the class is first used.
    setIcon(DEALER_BUTTON_ICON);
  }
}
