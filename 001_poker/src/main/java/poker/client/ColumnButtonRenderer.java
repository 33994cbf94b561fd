/*
 * Renders table column headers as buttons and tracks a per-column state of 0 (none), 1 or 2, where
 * 1 and 2 select one of two lazily built buttons with different bevel icons. toggleState and
 * setCurrentState write columnStates, which getTableCellRendererComponent and getState read.
 * defaultStates only supplies the first value toggleState gives a column. The selected column is
 * drawn pressed and armed, and other headers get the column's header text as a tooltip.
 */
package poker.client;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class ColumnButtonRenderer
    extends JButton
    implements TableCellRenderer {

    /**
     * Built on first use by their getters; they render headers whose stored state is 1 and any
     * other stored state respectively.
     */
    public JButton activeButton = null;
    public JButton inactiveButton = null;
    public Icon icon = null;

    /**
     * -1 means no header is drawn pressed, since column indices start at 0.
     */
    public int selectedColumn = -1;
    public Hashtable columnStates;
    public Hashtable defaultStates;

    /**
     * This instance itself renders any column with no stored state.
     */
    public ColumnButtonRenderer(boolean force) {
        columnStates = new Hashtable();
        defaultStates = new Hashtable();
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    public JButton getActiveButton() {
        if (activeButton == null) {
            activeButton = new JButton();
            activeButton.setMargin(new Insets(0, 0, 0, 0));
            activeButton.setHorizontalTextPosition(SwingConstants.LEFT);
            activeButton.setIcon(new BevelIcon(1, false, false));
            activeButton.setPressedIcon(new BevelIcon(1, false, true));
        }

        return activeButton;
    }

    /**
     * @return Current state of the column header button.
     */
    public int getState(int columnIndex) {
        // Any stored value other than 1 reports as 2, so after setCurrentState(col, 5) this
        // returns 2.
        Object o = columnStates.get(new Integer(columnIndex));

        if (o == null) {
            return 0;
        }
        else if (((Integer)o).intValue() == 1) {
            return 1;
        }
        else {
            return 2;
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // Defaults to this button; a stored state of 1 switches to the active button and any other
        // stored value to the inactive one.
        JButton rendererButton = this;

        Object state
            = columnStates.get(new Integer(column));

        if (state != null) {

            if (((Integer)state).intValue() == 1) {
                rendererButton = getActiveButton();
            }
            else {
                rendererButton = getInactiveButton();
            }
        }

        rendererButton.setText( (value == null) ? "" : value.toString());
        // A new 11-point plain Dialog font is set on every render call.
        rendererButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        boolean selected = (column == selectedColumn);
        rendererButton.getModel().setPressed(selected);
        rendererButton.getModel().setArmed(selected);

        if (!selected) {
            // The cast requires every column in the table's column model to be a FormattedColumn;
            // the selected header keeps whatever tooltip it had before.
            rendererButton.setToolTipText(((FormattedColumn)table.getColumnModel().getColumn(column)).getHeaderText());
        }

        return rendererButton;
    }

    public JButton getInactiveButton() {
        if (inactiveButton == null) {
            inactiveButton = new JButton();
            inactiveButton.setMargin(new Insets(0, 0, 0, 0));
            inactiveButton.setHorizontalTextPosition(SwingConstants.LEFT);
            inactiveButton.setIcon(new BevelIcon(0, false, false));
            inactiveButton.setPressedIcon(new BevelIcon(0, false, true));
        }

        return inactiveButton;
    }

    public void setDefaultState(int col, int defaultState) {
        if (col < 0) {
            return;
        }

        // Stored apart from columnStates, so it only affects the next toggle of a column that has
        // no current state.
        defaultStates.put(new Integer(col), new Integer(defaultState));
    }

    public void setSelectedColumn(int col) {
        this.selectedColumn = col;
    }

    /**
     * Cycles a column: no state takes its default or 1, after which it alternates between 1 and 2.
     * With default 2, three toggles give 2, 1, 2. Negative columns are ignored.
     */
    public void toggleState(int col) {
        if (col < 0) {
            return;
        }

        Integer state = null;

        Integer currentState = (Integer)columnStates.get(new Integer(col));

        if (currentState == null) {
            state = (Integer)defaultStates.get(new Integer(col));

            if (state == null) {
                state = new Integer(1);
            }
        }
        else if (currentState.intValue() == 1) {
            state = new Integer(2);
        }
        else {
            state = new Integer(1);
        }

        // Clearing first leaves the toggled column as the only stored state, so every other header
        // falls back to this plain renderer.
        columnStates.clear();
        columnStates.put(new Integer(col), state);
    }

    /**
     * Unlike toggleState, this keeps other columns' states and accepts negative indices; any state
     * other than 1 is stored as 2.
     */
    public void setCurrentState(int col, int state) {
        if (state == 1) {
            columnStates.put(new Integer(col), new Integer(1));
        }
        else {
            columnStates.put(new Integer(col), new Integer(2));
        }
    }

}
