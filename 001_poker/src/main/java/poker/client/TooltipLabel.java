/*
 * Label whose tooltips are SkinToolTip instances bound back to the label, in place of Swing's
 * default tooltip.
 */
package poker.client;

import javax.swing.JLabel;
import javax.swing.JToolTip;

public final class TooltipLabel extends JLabel {

    public TooltipLabel(String text) {
        super(text);
    }

    public JToolTip createToolTip() {
        JToolTip newToolTip = new SkinToolTip();
        newToolTip.setComponent(this);
        return newToolTip;
    }
}
