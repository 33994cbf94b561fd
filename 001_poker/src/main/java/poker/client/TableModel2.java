package poker.client;

import java.util.Comparator;

public interface TableModel2
{
	    
	public int getColumnWidth(int colIdx);

	public int getAlignment(int colIdx);

	/**
	 * Get the comparator for that columns standard sorting rules.
	 */
	public Comparator getComparator(int colIdx, boolean isAscending);

	/** Get the number of rows in the table. */
	public int getRowCount();

	/** Get the current selection. */
	public Object getSelection();

	/** Get the value at a column. */
	public Object getValueAt(int colIdx);

	/** Get the number of columns. */
	public int getColumnCount();
	
	/** Get the name of a column. */
	public String getColumnName(int colIdx);
	
	/** Get the mouse over tooltip string for a given cell. */
	public String getToolTip(int rowIdx);

	/** Get a particular model row. */
	public Object getRow(int rowIdx);
	public Object getRowObject(int rowIdx);
	
	/** 
	 * Answers true if sorting is allowed on this column.
	 */
	public boolean isSortable(int colIdx);
	
	/** Answers true if editing is allowed on this column. */
	public boolean isEditable(int colIdx);

	/** Answers true if this column is visible. */
	public boolean isVisible(int colIdx);

	public void removeRow(int rowIdx);

	/** Set the value for a given row. */
	public void setValueAt(int rowIdx, Object aValue);
}
