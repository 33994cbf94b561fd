package poker.client;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table renderer class that shows the cell value as an icon.
 */
public final class IconCellRenderer extends DefaultTableCellRenderer {


     /**
      * The value must be an Icon or null. Any other type throws ClassCastException.
      */
     public void setValue(Object value) {
        setIcon((Icon)value);
      }
  }
