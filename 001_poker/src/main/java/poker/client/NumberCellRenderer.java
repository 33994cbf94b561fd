/*
 * Renders Double and Integer table cells through a DecimalFormat limited to the given integer and
 * fraction digit counts; other values keep the text the default renderer sets.
 */
package poker.client;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class NumberCellRenderer extends DefaultTableCellRenderer {

    public NumberCellRenderer(int min, int max, int minv, int maxv) {
        formatter.setMinimumIntegerDigits(min);
        formatter.setMaximumIntegerDigits(max);
        formatter.setMinimumFractionDigits(minv);
        formatter.setMaximumFractionDigits(maxv);
    }
    
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor configures it.
     */
    private DecimalFormat formatter = new DecimalFormat();
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
                   boolean isSelected, boolean hasFocus, int row, int column) {
  
        // Sets colors, border and default text first; numeric values then get their text replaced.
        super.getTableCellRendererComponent(table, value, 
                         isSelected, hasFocus, row, column);
  
        if (value instanceof Double) {
          	setText(formatter.format(((Double)value).doubleValue()));
        } else if (value instanceof Integer) {
            setText(formatter.format(((Integer)value).intValue()));
        }
        return this;
    }
}
