package poker.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SortableTableModel extends RowTableModel implements CheckableTableModel {
    public List rows; // Data store
    // sort column, or -1 if unsorted
    private int sortColumn;
    // sort order: 0 unsorted, 1 ascending, 2 descending
    private int sortOrder;

    private int updateDepth = 0;

    /**
     * Creates a new <code>SortableTableModel</code> instance.
     * 
     * @param template
     *            the template which defines column layout, traits, etc.
     */
    public SortableTableModel(final TableModel2 template) {
        super(template);

        rows = new ArrayList();

        sortColumn = -1;
        sortOrder = 0;
    }

    /**
     * Adds a row to the table
     * 
     * @param item
     *            The row to add
     */
    public void addRow(final TableModel2 item) {
        appendRow(item);
    }

    /**
     * Insert row in sorted order to table
     * 
     * @param item
     *            The row to add
     */
    public void appendRow(final TableModel2 item) {
        rows.add(item);

        // If not updating rows, sort the list and fire change
        if (!isUpdating()) {
            sortRows();
            fireTableDataChanged();
        }
    }

    public synchronized void addRows(final TableModel2[] items) {
        final int count = items.length;

        if (count == 0) {
            return;
        }

        beginUpdate();
        for (int i = 0; i < count; i++) {
            appendRow(items[i]);
        }
        endUpdate();
    }

    /**
     * Accumulate row sort requests for batch processing
     */
    public void beginUpdate() {
        updateDepth += 1;
    }

    /**
     * Ends a batch update, then sorts the rows and fires a change
     */
    public void endUpdate() {
        updateDepth -= 1;
        sortRows();
        fireTableDataChanged();
    }

    /**
     * Remove all rows from the table
     */
    public void clear() {
        rows.clear();

        fireTableDataChanged();
    }

    /**
     * Retrieve a row object. Returns null if the request is illegal, e.g. the row does
     * not exist.
     * 
     * @param row
     *            Row index to retrieve
     * 
     * @return column object at the requested row
     */
    public TableModel2 getRow(final int row) {
        if (row < 0 || row >= rows.size()) {
            return null;
        }

        return (TableModel2) rows.get(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Checks whether the specified row is selected
     * 
     * @param row
     *            0-based offset of the row
     * 
     * @return True if the row is selected, false otherwise
     * 
     */
    public boolean isRowSelected(final int row) {
        return getTemplate().isSortable(row);
    }

    /**
     * Implements modal table updating
     * 
     * @return return whether the table update mode is active
     */
    public boolean isUpdating() {
        return updateDepth > 0;
    }

    /**
     * Delete the specified row from the table
     * 
     * @param row
     *            Row to retrieve
     * 
     * @return row object deleted
     */
    public TableModel2 extractRow(final int row) {
        if (row < 0 || row >= rows.size()) {
            return null;
        }

        final TableModel2 item = (TableModel2) rows.remove(row);

        // sort the row list
        sortRows();

        return item;
    }

    /**
     * Sort the whole table
     * 
     * @return true if any row changed its position
     */
    public boolean sortRows() {
        boolean canMove = false;

        if (!isUpdating()) {
            // only bother if there are rows there!
            if (rows.size() > 0) {
                // Is a sort requested?
                if (sortOrder != 0 && sortColumn >= 0) {
                    final boolean ascendingOrder = sortOrder == 1;

                    // Remember the original list
                    final Object[] oldValues = rows.toArray();

                    // Grab a comparator from the first row
                    final TableModel2 sample = (TableModel2) rows.get(0);
                    final Comparator comp = sample.getComparator(sortColumn, ascendingOrder);

                    Collections.sort(rows, comp);

                    // Renumber the rows and note whether any row moved
                    int i = 0; // Row index
                    for (final Iterator it = rows.iterator(); it.hasNext(); ++i) {
                        final TableModel2 item = (TableModel2) it.next();
                        item.setRowIndex(i);

                        if (!canMove) {
                            if (item != oldValues[i]) {
                                canMove = true;
                            }
                        }
                    }
                }
            }
        }

        return canMove;
    }

    /**
     * Sets the sorting column
     * 
     * @param sortedColumn
     *            Index of the sorted column
     * @param isAscending
     *            Ascending sort flag
     * 
     */
    public void setRowSelected(final int sortedColumn, final boolean isAscending) {
        // Update sort column, sort order
        if (sortedColumn >= 0 && sortedColumn < getTemplate().getColumnCount()) {
            sortColumn = sortedColumn;
            sortOrder = isAscending ? 1 : 2;
        } else {
            sortColumn = -1;
            sortOrder = 0;
        }

        // Now force sort for whole table
        final boolean needFire = sortRows();

        // Did we move rows? yes, refresh the table
        if (needFire) {
            fireTableDataChanged();
        }
    }

    public void updateRow(final DataTable rowItem, final Object value) {
        final int rowIndex = rowItem.getRowIndex();
        rowItem.setData(value);
        rowItem.loadData(value);

        if (sortRows()) {
            fireTableDataChanged();
        } else {
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    /**
     * Updates the elements in a range of table entries with new values
     * 
     * @param items
     *            Item rows being updated
     * @param newValues
     *            New values for each row
     */
    public void updateRows(final DataTable[] items, final Object[] newValues) {
        if (items == null || items.length == 0) {
            // nothing to do
            return;
        }

        if (newValues == null || items.length != newValues.length) {
            throw new IllegalArgumentException();
        }

        // Suspend sorting while the rows are updated
        updateDepth += 1;

        // Now go through the values and update the rows
        for (int i = 0; i < items.length; i++) {
            final DataTable item = items[i];
            item.setData(newValues[i]);

            item.loadData(newValues[i]);
        }

        updateDepth -= 1;

        // There's been a change to the table; sort it and report changes
        // to anyone listening
        sortRows();
        fireTableDataChanged();
    }
}
