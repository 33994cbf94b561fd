/*
 * Chooses a chip icon factory by style number and asks it to build an icon for a chip amount;
 * style 3 uses the default factory and every other style uses the alternate one.
 */
package poker.client;

import javax.swing.Icon;

public class IconSelector {

  public static final ChipAmount defaultValue = ChipIconFactory.empty;
  private final int style;
  private final int size;

  public IconSelector(int style, int size){
    this.style = style;
    this.size = size;
  }

  public Icon getIcon(ChipAmount amount, ChipAmount amountDrawn, boolean isLarge){

    switch (style){
      case 3:
        return ChipIconFactory.getDefault()
            .buildIcon(amount, amountDrawn, isLarge);

      default:
        return ChipIconFactory.getAlternate()
            .buildIcon(amount, amountDrawn, isLarge);
    }
  }

  /**
   * Passes the empty amount as amountDrawn.
   */
  public Icon getIcon(ChipAmount amount, boolean isLarge){
    return getIcon(amount, ChipIconFactory.empty, isLarge);
  }

}
