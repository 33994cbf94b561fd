/*
 * Row model whose column metadata comes from getColumnDefs, supplied by subclasses, and whose cell
 * values live in an array sized on first use. Each column definition is an Object array read by
 * fixed slot indexes: name, title, editable flag, alignment, minimum width, sortable flag, visible
 * flag and tooltip. getComparator orders rows by one column's value, and each row passed to it
 * must itself be a TableModel2.
 */
package poker.client;

import java.util.Comparator;

public abstract class DataTable implements TableModel2 {
	/**
	 * Slot indexes inside each column-definition row; a subclass must store values at these
	 * positions with the types the getters cast to (String, Integer, Boolean).
	 */
	private final int nameColumn = 0;
	
	private final int titleColumn = 1;
	
	private final int editableColumn = 2;
	
	private final int alignmentColumn = 3;
	
	private final int minWidthColumn = 4;
	
	private final int sortableColumn = 5;
	
	private final int visibleColumn = 6;
	
	private final int tooltipColumn = 7;
	
	private Object header = null;
	private Object data = null;
	private Object[] values;
	private int rowIndex = -1;
	
	/**
	 * @return the sortColumn
	 */
	public int getSortColumn() {
		return sortColumn;
	}

	/**
	 * @param sortColumn
	 *            the sortColumn to set
	 */
	public void setSortColumn(int sortColumn) {
		this.sortColumn = sortColumn;
	}

	private int sortColumn;

	public DataTable() {
	}

	public DataTable(Object data) {
		setData(data);
	}
	
	private static class SortableColumnComparator implements Comparator {

		private final boolean ascending;
		
		private final int column;
		
		public SortableColumnComparator(int column, boolean ascending) {
			super();
			this.column = column;
			this.ascending = ascending;
		}
		
		/**
		 * When both values implement SortKeyProvider, that interface decides the order and
		 * receives the ascending flag. Otherwise the left value must be Comparable. The result is
		 * negated for descending order, so a compareTo result of 1 becomes -1.
		 */
		public int compare(Object left, Object right) {
			TableModel2 l = (TableModel2)left;
			TableModel2 r  = (TableModel2) right;
			Object lValue = l.getValue(column);
			Object rValue = r.getValue(column);
			int compare = 0;
			if (lValue instanceof SortKeyProvider && rValue instanceof SortKeyProvider){
				SortKeyProvider lSort = (SortKeyProvider)lValue;
				compare = lSort.sortKey(rValue, ascending);
			}
			else
				compare =  ((Comparable) lValue).compareTo(rValue);
			return ascending ? compare : -compare;
		}
		
	}

	public int getAlignment(int column) {
		return ((Integer) getColumnDefs()[column][alignmentColumn]).intValue();
	}

	public int getColumnWidth(int column) {
		return getMinWidth(column);
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getMinWidth(int column) {
		// A null width slot falls back to 20.
		return getColumnDefs()[column][minWidthColumn] != null ? ((Integer) getColumnDefs()[column][minWidthColumn])
				.intValue()
				: 20;
	}
	
	public Comparator getComparator(int column, boolean ascending) {
		return new SortableColumnComparator(column, ascending);
	}

	public Object getData() {
		return data;
	}

	public Object getValue(int column) {
		return getValues()[column];
	}

	public  Object getValueAt(int column){
		return getValue(column);
	}

	public int getColumnCount() {
		return getColumnDefs() == null ? 0 : getColumnDefs().length;
	}
	
	public String getColumnName(int column) {
		return (String) getColumnDefs()[column][nameColumn];
	}
	
	public String getToolTip(int column) {
		try{
			// Any failure, such as a definition row shorter than eight slots or a non-String
			// value, yields null instead of an exception.
			return (String) getColumnDefs()[column][tooltipColumn];
		}catch(Exception err){
			return null;
		}
	}
	
	public abstract Object[][] getColumnDefs();
	
	public Object[] getValues() {
		// The array is sized from getColumnCount only on first use, so later changes to the number
		// of column definitions do not resize it.
		if (values == null)
			values = new Object[getColumnCount()];
		return values;
	}

	public Object getTitle(int column) {
		return getColumnDefs()[column][titleColumn];
	}

	public boolean isVisible(int column) {
		// Auto-unboxing throws NullPointerException if this slot holds null.
		return (Boolean) getColumnDefs()[column][visibleColumn];
	}

	public boolean isEditable(int column) {
		return (Boolean) getColumnDefs()[column][editableColumn];
	}

	public boolean isSortable(int column) {
		return (Boolean) getColumnDefs()[column][sortableColumn];
	}

	public abstract void loadData(Object data);
	
	public void setData(Object value) {
		data = value;
	}

	public void setValue(int column, Object value) {
		getValues()[column] = value;
	}

}
