package poker.client;

import javax.swing.Icon;

public class IconProvider {
  /**
   * Passed on to every icon lookup; scaleIcon does not use it.
   */
  private int size;

  public IconProvider(int size) {
    this.size = size;
  }

  public Icon scaleIcon(Icon original) {
    return IconManager.getInstance().scale(original);
  }

  public Icon getIcon(final Card card) {
    return IconManager.getInstance().getIcon(card, size);
  }

  public Icon getIcon(int number) {
    return IconManager.getInstance().getIcon(number, size);
  }
}
