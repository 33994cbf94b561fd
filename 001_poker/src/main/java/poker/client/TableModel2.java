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

	/** Get the index of this row in its table. */
	public int getRowIndex();

	public void setRowIndex(int rowIdx);

	/** Get the value at a column. */
	public Object getValueAt(int colIdx);

	/** Get the stored (sort) value at a column. */
	public Object getValue(int colIdx);

	/** Get the sample value that gives a column its class, editor and renderer. */
	public Object getTitle(int colIdx);

	/** Get the number of columns. */
	public int getColumnCount();
	
	/** Get the name of a column. */
	public String getColumnName(int colIdx);
	
	/** Get the mouse over tooltip string for a given column header. */
	public String getToolTip(int colIdx);

	/** 
	 * Answers true if sorting is allowed on this column.
	 */
	public boolean isSortable(int colIdx);
	
	/** Answers true if editing is allowed on this column. */
	public boolean isEditable(int colIdx);

	/** Answers true if this column's first sort goes from the largest value down. */
	public boolean isVisible(int colIdx);

	/** Set the value for a given column. */
	public void setValue(int colIdx, Object aValue);
}
