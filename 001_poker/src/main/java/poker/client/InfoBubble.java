package poker.client;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A transparent panel whose tooltip shows an optional prefix followed by a
 * formatted amount.
 */
public class InfoBubble extends JPanel {

  /**
   * The tooltip amount, zero by default.
   */
  private ChipAmount tooltipPolicy = ChipAmount.ZERO;

  /**
   * The tooltip prefix.
   */
  private String tooltipPrefix = null;

  /**
   * The tooltip generator for amounts.
   */
  private PokerFormatter tooltipFormatter;

  /**
   * The panel is never opaque, so graphics behind it always show through.
   */
  public InfoBubble(PokerFormatter newTooltipFormatter) {

    // Set this panel to be non-opaque so background graphics will be painted
    // through it.
    setOpaque(false);
    tooltipFormatter = newTooltipFormatter;
  }

  /**
   * Ignores the component and index; nothing is added.
   */
  public Component add(Component comp, int placementPolicy) {
    // Components are never added, so this panel has no children. The argument is simply returned.
    return comp;
  }

  /**
   * Update the tooltip, then lay out.
   */
 
  public void doLayout() {
    // The tooltip is refreshed on each layout. The setters call revalidate so that a change
    // reaches the tooltip on the next layout.
    updateTooltip();
    super.doLayout();
  }

  /**
   * Returns the amount shown in the tooltip.
   * 
   * @return the tooltip policy.
   */
  public ChipAmount getTooltipPolicy() {
    return tooltipPolicy;
  }

  /**
   * Returns the prefix for the amount displayed.
   * 
   * @return the prefix tooltipPrefix.
   */
  public String getTooltipPrefix() {
    return tooltipPrefix;
  }

  /**
   * We shouldn't be traversable by the focus manager.
   * 
   * @return false.
   */
   
public boolean isFocusTraversable() {
    // Never takes keyboard focus.
    return false;
  }

  /**
   * Set the amount shown in the tooltip.
   * 
   * @param newTooltipPolicy
   *          the new tooltip policy.
   */
  public void setTooltipPolicy(ChipAmount newTooltipPolicy) {
    // A null amount throws NullPointerException. An equal amount skips the relayout.
    if (!newTooltipPolicy.equals(tooltipPolicy)) {
      tooltipPolicy = newTooltipPolicy;
      revalidate();
    }
  }

  /**
   * Set whether this object is opaque. An opaque component will not pass
   * background painting through to components behind it. This method is
   * overridden to always set it to false.
   */
  public void setOpaque(boolean isOpaque) {
    // Ignores the argument, so the panel can never be made opaque.
    super.setOpaque(false);
  }
  

  /**
   * Set the prefix to show before the tooltip amount.
   * 
   * @param newTooltipPrefix
   *          the new tooltip prefix.
   */
  
  public void setTooltipPrefix(String newTooltipPrefix) {
    // Compares references, so an equal string held in a different object still triggers a
    // relayout.
    if (this.tooltipPrefix != newTooltipPrefix) {
      this.tooltipPrefix = newTooltipPrefix;
      revalidate();
    }
  }

  /**
   * Update the tooltip.
   */
  private void updateTooltip() {
    // A zero amount removes the tooltip, even when a prefix is set.
    if (getTooltipPolicy().isZero()) {
      setToolTipText(null);
    } else {
      String newToolTipText = "";

      // A null prefix is left out, so only the formatted amount is shown.
      if (getTooltipPrefix() != null) {
        newToolTipText += getTooltipPrefix();
      }

      newToolTipText += tooltipFormatter.formatAmount(
          getTooltipPolicy(), 2);
      setToolTipText(newToolTipText);
    }
  }
}
