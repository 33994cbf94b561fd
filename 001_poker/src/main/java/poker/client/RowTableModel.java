/*
 * Serves a Swing table from a lazily created Vector of row objects, while a template row supplies
 * column names, editability and a sample value per column that decides the column class and how
 * edits are converted. Each row stores its own index: appendRow sets it on insertion, extractRow
 * resets it to -1, and removeRows renumbers all remaining rows. Because of this, getRowIndex can
 * be used to fire events and to remove a row. Structural changes fire the matching table events,
 * while setValueAt fires none.
 */
package poker.client;

import java.beans.Beans;
import java.util.Vector;

/**
 * Table model whose rows are TableModel2 objects, each carrying its own row index that must match its
 * Vector position.
 */
public class RowTableModel
  extends TableModelBase {

  /**
   * Null until first use and set back to null by clear; always read through getRows.
   */
  private Vector rows = null;
  public TableModel2 template = null;

  public RowTableModel(TableModel2 template) {
    this.template = template;
  }

  public void addRow(TableModel2 row) {
    appendRow(row);

    // appendRow has already set the index, so the event covers exactly the new last row.
    fireTableRowsInserted(row.getRowIndex(), row.getRowIndex());
  }

  public void appendRow(TableModel2 row) {
    getRows().addElement(row);

    // The new row's index is its Vector position; no event is fired here.
    row.setRowIndex(getRows().size() -1);
  }

  public void addRows(TableModel2[] newRows) {
    int length = newRows.length;

    // An empty array returns before any event is fired.
    if (length == 0) {
      return;
    }

    for (int i = 0; i < length; ++i) {
      appendRow(newRows[i]);
    }

    // Rows were appended one after another, so the first and last indices bound one contiguous
    // range, e.g. 2 rows added to 5 existing give 5 to 6.
    fireTableRowsInserted(newRows[0].getRowIndex(), newRows[length -1].getRowIndex());
  }

  // Resolves a class by name for the cached class reference used in findRow.
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error so the lookup can sit inside an expression.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public void clear() {
    this.rows = null;

    fireTableDataChanged();
  }
	
  /**
   * Stops at the first row that is not a Matcher and returns null even if later rows would match.
   */
  public TableModel2 findRow(Object sample, Object id) {
    int rowCount = getRowCount();

    for (int i = 0; i < rowCount; ++i) {
      TableModel2 current = getRow(i);

      // Loads the Matcher class on the first call and caches it in hpClass for later calls.
      if (!(Beans.isInstanceOf(current, (hpClass == null) 
                                ? hpClass = classForName("poker.client.Matcher") 
                                : hpClass))) {

        return null;
      }

      Matcher matcher = (Matcher)current;

      if (matcher.matches(sample, id)) {
        return current;
      }
    }

    return null;
  }
	
  public Class getColumnClass(int index) {    
    // The column class is the class of the template's sample value, e.g. an Integer sample yields
    // Integer.class.
    return getTemplate().getTitle(index).getClass();    
  }    
  
  public int getColumnCount() {    
    return 0;    
  }    
 
  public String getColumnName(int index) {    
    return getTemplate().getColumnName(index);
  }

  public TableModel2 getTemplate() {
    if (this.template == null) {
      this.template = new EmptyTableModel();
    }

    return this.template;
  }

  public TableModel2 getRow(int rowIndex) {
    // Any failure, such as an index out of range, yields null instead of an exception.
    try {
      return (TableModel2)getRows().elementAt(rowIndex);
    }
    catch (Throwable t) {}

    return null;
  }
  
  public int getRowCount() {
    return getRows().size();
  }    

  private Vector getRows() {
    if (this.rows == null) {
      this.rows = new Vector();
    }

    return this.rows;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    TableModel2 row = getRow(rowIndex);

    if (row != null) {
      return row.getValueAt(columnIndex);
    }

    return null;
  }    

  public boolean isCellEditable(int rowIndex, int columnIndex) {    
    // Editability depends only on the column, never on the row.
    return getTemplate().isEditable(columnIndex);
  }

  public void removeRowAt(int rowIndex) {
    int[] indices = new int[1];

    indices[0] = rowIndex;

    removeRows(indices);
  }

  public void removeRow(TableModel2 row) {
    // Relies on the row's stored index matching its position.
    removeRowAt(row.getRowIndex());
  }
	
  /**
   * Removes without firing an event, leaving notification to the caller, and marks the row
   * detached with index -1; an index out of range throws from the Vector.
   */
  public TableModel2 extractRow(int rowIndex) {
    TableModel2 row = (TableModel2)getRows().elementAt(rowIndex);

    getRows().removeElementAt(rowIndex);
    row.setRowIndex(-1);

    return row;
  }

  public void removeRows(int[] rowIndexes) {
    int length = rowIndexes.length;

    if (length == 0) {
      return;
    }

    // Sorts the caller's array in place, ascending.
    for (int i = 0; i < (length -1); ++i) {
      for (int j = i+1; j < length; ++j) {
        if (rowIndexes[i] > rowIndexes[j]) {
          int help = rowIndexes[i];

          rowIndexes[i] = rowIndexes[j];
          rowIndexes[j] = help;
        }
      }
    }

    // Removing from the highest index down keeps the lower pending indices valid, e.g. sorted 2
    // and 5 remove row 5 first, then row 2.
    for (int i = length -1; i >= 0; --i) {
      extractRow(rowIndexes[i]);
    }

    // A ranged delete event is fired only for a contiguous multi-index span that touches neither the
    // first index nor the final row; otherwise a full data change is fired.
    boolean changedRows = (rowIndexes[0] != 0) && 
      (rowIndexes[rowIndexes.length -1] != (getRowCount() -1));
    
    // Checked after removal: with 10 rows and indices 3, 4, 5, seven rows remain, 5 differs from 6
    // and 3 differs from 0, and 5 - 3 equals 2, so rows 3 to 5 are reported deleted.
    if (changedRows && (rowIndexes[0] != rowIndexes[rowIndexes.length -1])
        && ((rowIndexes[rowIndexes.length -1] - rowIndexes[0]) == (length -1))) {
      fireTableRowsDeleted(rowIndexes[0], rowIndexes[rowIndexes.length -1]);
    }
    else {
      fireTableDataChanged();
    }

    // Renumbers every remaining row to its new position after the event, restoring the index
    // invariant.
    for (int i = 0; i < getRowCount(); ++i) {
      getRow(i).setRowIndex(i);
    }
  }

  /**
   * Value is converted to text first for String, Double or Integer columns; numbers are parsed from
   * that text.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // The template's sample value for the column picks the conversion.
    Object sample = getTemplate().getTitle(columnIndex);
    String newValue = (value == null) ? null : value.toString();
    TableModel2 row = getRow(rowIndex);

    if (row != null) {
      if (sample instanceof String) {
        row.setValue(columnIndex, newValue);
      } else {
	if (sample instanceof Double) {
	  // A null value throws NullPointerException here, and non-numeric text throws
	  // NumberFormatException.
	  row.setValue(columnIndex, Double.valueOf(newValue));
	} else {
	  if (sample instanceof Integer) {
	    // Integer.valueOf rejects null or non-integer text such as "2.5" with
	    // NumberFormatException.
	    row.setValue(columnIndex, Integer.valueOf(newValue));
          } else {
	    // Other column types get the original object unconverted.
	    row.setValue(columnIndex, value);
	  }
	}
      }
    }
  }    

  public void updateRow(DataTable model, Object value) {
    // Sets the data first and then loads it, then reports the row's own index as updated.
    model.setData(value);
    model.loadData(value);

    fireTableRowsUpdated(model.getRowIndex(), model.getRowIndex());
  }

  public void updateRows(DataTable[] models, Object[] values) {
    if ((models == null) || (models.length == 0)) {
      return;
    }

    // Values must pair one to one with the models; otherwise an IllegalArgumentException is
    // thrown.
    if ((values == null) || (models.length != values.length)) {
      throw new IllegalArgumentException();
    }
    
    int start = models[0].getRowIndex();
    int end = start;

    for (int i = 0; i < models.length; ++i) {
      start = Math.min(start, models[i].getRowIndex());
      end = Math.max(end, models[i].getRowIndex());

      models[i].setData(values[i]);
      models[i].loadData(values[i]);
    }

    // One event covers the whole span, e.g. rows 2 and 7 report 2 to 7, including the rows in
    // between.
    fireTableRowsUpdated(start, end);
  }

  /**
   * Cache for the Matcher class used by findRow, filled on first use.
   */
  public static Class hpClass;
  
}
