package poker.client;

import javax.swing.table.TableModel;

/**
 * A table model whose rows can be marked as selected.
 */
public interface CheckableTableModel extends TableModel {

    /**
     * Rows are addressed by model row index.
     */
    public boolean isRowSelected(int row);

    public void setRowSelected(int row, boolean selected);
    
}
