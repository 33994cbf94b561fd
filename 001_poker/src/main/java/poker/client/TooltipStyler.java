package poker.client;

import java.awt.Color;

import javax.swing.JToolTip;

/**
 * TooltipStyler applies theme colors to table tooltips.
 */
public class TooltipStyler {

    /**
     * Applies theme colors to a tooltip component.
     *
     * @param component The tooltip component.
     */
    public static void applyColors(JToolTip component) {
        Color fg = null;
        Color bg = null;
        // Each colour is looked up separately, so a failing key leaves only that colour null
        // instead of aborting.
        try {
            fg = ResourceLoader.getInstance().getColor(ThemeKey.tableTooltipForeground);
        } catch (Exception e) {
        }
        try {
            bg = ResourceLoader.getInstance().getColor(ThemeKey.tableTooltipBackground);
        } catch (Exception e) {
        }
        component.setForeground(fg);
        component.setBackground(bg);
    }
}
