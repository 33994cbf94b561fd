package poker.client;

/**
 * Extends SortableTableModel to support adding rows one at a time or in
 * batches.
 * 
 */
public class ItemTableModel extends SortableTableModel {

    public ItemTableModel( TableModel2 row ) {
        super( row );
    }

    public void addRow(TableModel2 row) {
        // Duplicates are skipped using the row's equals method.
        if( !rows.contains(row) ) {
            appendRow(row);
        }
    }

    // Add the row, re-sort table, and notify change.
    public void appendRow(TableModel2 row) {
        rows.add(row);
        // During a batch update sorting and change events are deferred, presumably to endUpdate.
        if( !isUpdating() ) {
            sortRows();
            fireTableDataChanged();
        }
    }

    /**
     * Add multiple rows at one time.
     * 
     * @param items[]
     *            : the table models to update
     */
    public synchronized void addRows(TableModel2 items[]) {
        // Throws on a null array; an empty one returns without starting an update.
        int length = items.length;
        if( length == 0 ) {
            return;
        }

        // Prevent re-adding one row at a time
        beginUpdate();
        for( int i = 0; i < length; i++ ) {
            TableModel2 tm = items[i];
            addRow(tm);
        }
        endUpdate();
    }

}
