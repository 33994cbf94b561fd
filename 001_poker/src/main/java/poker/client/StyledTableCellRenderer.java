/*
 * Table cell renderer that unwraps ColoredValue cells and applies their colour and bold or plain
 * weight. Other values render as the default renderer draws them.
 */
package poker.client;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A TableCellRenderer that uses ColoredValue to set the font color and weight (bold vs. plain).
 */
public class StyledTableCellRenderer extends DefaultTableCellRenderer {
    private final static Font boldFont;
    private final static Font plainFont;

    static {
        boldFont = new Font("Dialog", Font.BOLD, 11);
        plainFont = new Font("Dialog", Font.PLAIN, 11);
    }

    public StyledTableCellRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object rawValue = value;

        if (rawValue instanceof ColoredValue) {
            rawValue = ((ColoredValue) rawValue).getValue();
        }

        // The default renderer receives only the wrapped value, so the cell shows its text rather
        // than the wrapper. The default call also sets colours and font from the table, so the
        // overrides below must come after it.
        super.getTableCellRendererComponent(table, rawValue, isSelected, hasFocus, row, column);

        if (value instanceof ColoredValue) {
            ColoredValue coloredValue = (ColoredValue) value;

            // Each style is applied only when the value marks it as set. Otherwise the colours and
            // font chosen by the default call stay in place.
            if (coloredValue.isColorSet()) {
                this.setForeground(coloredValue.getColor());
            }

            if (coloredValue.isFlagSet()) {
                if (coloredValue.getFlag()) {
                    this.setFont(boldFont);
                } else {
                    this.setFont(plainFont);
                }
            }
        }

        return this;
    }
}
