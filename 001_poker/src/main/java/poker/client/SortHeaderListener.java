package poker.client;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class SortHeaderListener extends MouseAdapter {

	//
	// Constructors
	//

	/**
	 * Create new listener.
	 */
	public SortHeaderListener(JTableHeader header, ColumnButtonRenderer renderer) {
		//
		// Initialize listener.
		//
		this.header = header;
		sortState = renderer;
	}

	//
	// Other methods
	//

	/**
	 * @return the sortColumn
	 */
	public int getSortColumn() {
		return sortColumn;
	}

	/**
	 * Trap button selection.
	 */
	public void mouseClicked(MouseEvent evt) {
		//
		// Determine action.
		//
		switch (evt.getModifiers()) {
		// Only a plain primary click sorts; any extra modifier such as shift or ctrl changes the
		// mask and the click is ignored.
		default:
			//
			// Do nothing.
			//
			break;

		case InputEvent.BUTTON1_MASK:
			//
			// Primary.
			//
			int col = header.columnAtPoint(evt.getPoint());

			//
			// Determine column to use.
			//
			int viewColumn = header.getTable().convertColumnIndexToModel(col);

			//
			// Check if enabled.
			//
			boolean state = false;
			TableModel model = header.getTable().getModel();
			if (model instanceof CheckableTableModel) {
				// The model's row-selection flag, indexed by the model column, doubles as the
				// enabled-for-sorting test.
				state = ((CheckableTableModel) model).isRowSelected(viewColumn);
			}
			if (state) {
				//
				// Mark column as selected while sorting.
				//
				sortState.setSelectedColumn(col);

				//
				// Cancel edit.
				//
				if (header.getTable().isEditing()) {
					// Editing is stopped before sorting so the pending edit is committed.
					header.getTable().getCellEditor().stopCellEditing();
				}

				//
				// Perform sort.
				//
				sortByColumn(viewColumn);

				//
				// Reset selection.
				//
				sortState.setSelectedColumn(-1);
				header.repaint();
			}
			break;
		}

	}

	/**
	 * Sort by selected column.
	 */
	public void sortByColumn(int column) {
		//
		// Set column selection.
		//
		sortColumn = column;

		//
		// Toggle state.
		//
		int ind = header.getTable().convertColumnIndexToView(column);
		// The renderer keys its state by view index, while the model uses the model index.
		sortState.toggleState(ind);

		//
		// Sort by column.
		//
		CheckableTableModel model = (CheckableTableModel) header.getTable()
				.getModel();
		// Renderer state 2 means true for the model; every other state means false.
		model.setRowSelected(column, (sortState.getState(ind) == 2 ? true
				: false));
	}

	//
	// Instance data
	//
	public JTableHeader header;
	public ColumnButtonRenderer sortState;
	public int sortColumn = 0;
}

/*
 * end of SortHeaderListener.java
 */
