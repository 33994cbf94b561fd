/*
 * Hands out card and fold icons from the shared CardIconCache at the fixed size given at
 * construction; scaleIcon delegates to rotateIcon.
 */
package poker.client;

import javax.swing.Icon;

public class IconProvider {
  private int size;

  public IconProvider(int size) {
    this.size = size;
  }

  public Icon scaleIcon(Icon original) {
    return CardIconCache.getInstance().rotateIcon(original);
  }

  public Icon getIcon(final Card card) {
    return CardIconCache.getInstance().getCardIcon2(card, size);
  }

  public Icon getIcon(int number) {
    return CardIconCache.getInstance().getFoldIcon(number, size);
  }
}
