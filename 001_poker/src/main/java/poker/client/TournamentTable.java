package poker.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table rendering extension for the JTable 
 * component. (see the FractionDigitsColumnModel). 
 */
public class TournamentTable extends JTable {

  /**
   * The plain header renderer.
   */
  private ColumnButtonRenderer plainHeaderRenderer = null;

  /**
   * The row data type.
   */
  private TableModel2 rowType = null;

  /**
   * The sorting header renderer.
   */
  private ColumnButtonRenderer sortHeaderRenderer = null;

  /**
   * The listener for sortable tables.
   */
  private SortHeaderListener sortHeaderListener = null;

  /**
   * Whether the table is sortable.
   */
  private boolean sortable = false;

  /**
   * Class lookups are cached here on first use by the editor and renderer setup. They stay null
   * until then.
   */
  public static Class objectClass;

  public static Class numberClass;

  public static Class booleanClass;

  public static Class imageIconClass;

  /**
   * Starts with no row type, so getRowType falls back to an EmptyTableModel, and with sorting on.
   */
  public TournamentTable() {
    this(null, true);
  }

  /**
   * JTable's own constructor has already called the overridden create methods by now, and the
   * fields declared with "= null" are reset to null after it. setSortable and setRowType each
   * rebuild every model, so the row type set last decides the final columns.
   */
  public TournamentTable(TableModel2 newRowType, boolean newSortable) {
    setSortable(newSortable);
 setRowType(newRowType);
    // The map already exists, so these four renderers replace only their own entries and keep the
    // others.
    createDefaultRenderers();
    // Sort states are keyed by column index, so columns must keep their positions.
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setPreferredSize(new Dimension(100, 17));
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit inside
   * a field initializer or an expression.
   */
  public static Class classForName(String c) {
      try {
        return Class.forName(c);

      }
      catch (ClassNotFoundException e) {

        throw new NoClassDefFoundError(e.getMessage());
      }
    }

  public TableColumnModel createDefaultColumnModel() {
    return new FractionDigitsColumnModel();
  }

  /**
   * Builds columns from the row type, not from the data model's own column count. The listener is
   * detached while columns are removed and added, so that churn is not reported back to this
   * table.
   */
  public void createDefaultColumnsFromModel() {
    if (getModel() != null) {

      TableColumnModel cm = getColumnModel();
      cm.removeColumnModelListener(this);

      while (cm.getColumnCount() > 0) {
        cm.removeColumn(cm.getColumn(0));
      }

      for (int i = 0; i < getRowType().getColumnCount(); i++) {
        TableColumn column = new FormattedColumn(getRowType(), i);

        // Every sortable column shares one sort renderer. It starts in state 1 (largest first) when
        // the row type's default-direction flag, read by isVisible, is set, otherwise in state 2.
        if (isSortable() && getRowType().isSortable(i)) {
          ColumnButtonRenderer sortRenderer = getSortHeaderRenderer();

          if (getRowType().isVisible(i)) {
            sortRenderer.setDefaultState(i, 1);
          } else {
            sortRenderer.setDefaultState(i, 2);
          }
          column.setHeaderRenderer(sortRenderer);
        } else {
            // Non-sortable columns, and every column when sorting is off, share one plain
            // renderer.
            column.setHeaderRenderer(getPlainHeaderRenderer());
        }

        addColumn(column);
      }
      cm.addColumnModelListener(this);
    }
  }

  /**
   * Uses the current sortable flag and row type, so call it only after both are set.
   */
  public TableModel createDefaultDataModel() {
    // Depending on sortable, return a proper TableModel.

    if (isSortable()) {
      return new SortableTableModel(getRowType());
    } else {
      return new RowTableModel(getRowType());
    }
  }

  /**
   * A fresh map drops every editor JTable registered before. Only Object, Number and Boolean cells
   * get editors.
   */
  public void createDefaultEditors() {

    defaultEditorsByColumnClass = new Hashtable();
    JTextField tf = new JTextField() ;
    tf.setBorder(new LineBorder(Color.black));
    setDefaultEditor(objectClass != null ? objectClass: (objectClass = classForName("java.lang.Object")), new DefaultCellEditor(tf));

    
DecimalField cf = new DecimalField();
    cf.setHorizontalAlignment(SwingConstants.RIGHT);
    cf.setBorder(new LineBorder(Color.black));     

    setDefaultEditor(numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number")), 
      new DefaultCellEditor(cf));


    
  JCheckBox checkBox = new JCheckBox();
  checkBox.setHorizontalAlignment(SwingConstants.CENTER);


    setDefaultEditor(booleanClass != null? booleanClass : (booleanClass = classForName("java.lang.Boolean")), new DefaultCellEditor(checkBox));


  }

 
  /**
   * JTable's constructor calls this before any field of this class is initialised, which is why
   * the cached classes are static.
   */
  public void createDefaultRenderers() {

    if (defaultRenderersByColumnClass == null) {
      defaultRenderersByColumnClass = new Hashtable();
    }

    DefaultTableCellRenderer tcllr = new DefaultTableCellRenderer();
    // Object cells use plain left-aligned text, and Number cells are right-aligned.
    setDefaultRenderer(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), tcllr);
   
    DefaultTableCellRenderer rcllr = new DefaultTableCellRenderer();
    rcllr.setHorizontalAlignment(JLabel.RIGHT);
    setDefaultRenderer(numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number")), rcllr);

    IconCellRenderer icllrIR = new IconCellRenderer();
    icllrIR.setHorizontalAlignment(JLabel.CENTER);
    setDefaultRenderer(imageIconClass != null ? imageIconClass : (imageIconClass = classForName("javax.swing.ImageIcon")), icllrIR);

    CheckBoxCellRenderer ccllrBR = new CheckBoxCellRenderer();
    ccllrBR.setHorizontalAlignment(JLabel.CENTER);
    setDefaultRenderer(booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")), ccllrBR);
    
  }

  /**
   * Created on first use and bound to the table header and the shared sort renderer as they are at
   * that moment.
   */
  private SortHeaderListener getSortListener() {
    if (sortHeaderListener == null) {
      sortHeaderListener = new SortHeaderListener(getTableHeader(),
          getSortHeaderRenderer());
    }

    return sortHeaderListener;
  }

  private ColumnButtonRenderer getPlainHeaderRenderer() {
    if (plainHeaderRenderer == null) {
      plainHeaderRenderer = new ColumnButtonRenderer(false);
    }

    return plainHeaderRenderer;
  }

  /**
   * Never returns null. An EmptyTableModel is created and kept when no row type is set.
   */
  public TableModel2 getRowType() {
    if (rowType == null) {
      rowType = new EmptyTableModel();
    }

    return rowType;
  }

  private ColumnButtonRenderer getSortHeaderRenderer() {
    if (sortHeaderRenderer == null) {
      sortHeaderRenderer = new ColumnButtonRenderer(true);
    }

    return sortHeaderRenderer;
  }

  /**
   * Get the index of the current sort column.
   *
   * @return the current sort column.
   */
  public int getSortColumn() {
    return getSortListener().getSortColumn();
  }

  /**
   * Get the current sort direction for this table.
   *
   * @return 1 if the current column's header state is 2, otherwise -1.
   */
  public int getSortDirection() {
    // Match the state of the current column.
    int currentState = getSortHeaderRenderer().getState(getSortColumn());

    // Only state 2 maps to 1. Every other state, including one never set, gives -1.
    return (currentState == 2) ? 1 : -1;
  }

  /**
   * Whether this table is sortable (shows buttons, etc.).
   */
  public boolean isSortable() {
    return sortable;
  }

  /**
   * Assumes the data model is a RowTableModel. Any other model type throws ClassCastException
   * here.
   */
  public RowTableModel getTableDataModel() {
      return (RowTableModel) dataModel;
  }

  /**
   * Set up the getModel, row type, selection model, and column models based on
   * the the current sortable and column type statuses.
   */
  private void resetTableModels() {
    // Remove the current headers.
    autoCreateColumnsFromModel = true;
    // A new column model comes first so the old columns and their header renderers are dropped.
    // setModel then rebuilds the columns, because auto-create is on.
    setColumnModel(createDefaultColumnModel());

    // Set the selection model.
    setSelectionModel(createDefaultSelectionModel());



    // Set up the data and column models to match state (autocreate).
    setModel(createDefaultDataModel());
    // Runs after the model swap, so the mouse listener matches the sortable flag in force now.
    updateHeaderListener();
  }

  /**
   * Sets the model to the default if newModel is null.
   */
  public void setModel(TableModel newModel) {
    // Set the getModel to the default if none is specified.
    super.setModel((newModel != null) ? newModel : createDefaultDataModel());
  }

  /**
   * Set the row type for this table, and reset the base models and columns to
   * match. Notifies the PropertyChangeListeners with the key "rowType". Also
   * resets the table models.
   *
   * @param newRowType
   *          the TableModel2 for the new row type.
   */
  public void setRowType(TableModel2 newRowType) {
    // The change is reported before the models are rebuilt, so listeners still see the old models.
    // A null row type is allowed and becomes an EmptyTableModel.
    TableModel2 oldRowType = rowType;
    rowType = newRowType;
    firePropertyChange("rowType", oldRowType, rowType);
    resetTableModels();
  }

  /**
   * Sort the getModel by the column with the given column index. Ignored if the
   * table is not sortable.
   */
  public void sortByColumn(int columnIndex) {
    // Does nothing when the table is not sortable.
    if (isSortable()) {
      getSortListener().sortByColumn(columnIndex);
    }
  }

  /**
   * Sort the getModel in the indicated direction. Ignored if the table is not
   * sortable.
   *
   * @param direction
   *          the sort direction
   */
  public void setSortDirection(int direction) {
    if (isSortable()) {
      // Maps direction 1 to header state 2 and any other value to state 1, the reverse of
      // getSortDirection.
      int newDirection = 1;

      if (direction == 1) {
        newDirection = 2;
      }
      // Match the state of the current column.
      getSortHeaderRenderer().setCurrentState(getSortColumn(), newDirection);
      // Re-sorts the same column so the new state takes effect.
      sortByColumn(getSortColumn());
    }
  }

  /**
   * Set whether this table can be sorted. Notifies the PropertyChangeListeners
   * with the key "sortable". Also resets the table models.
   *
   * @param newSortable
   *          whether to show sort buttons for each column.
   */
  public void setSortable(boolean newSortable) {
    // The models are always rebuilt, even when the value did not change.
    boolean oldSortable = sortable;
    sortable = newSortable;
    firePropertyChange("sortable", BooleanUtils.boxBoolean(oldSortable),
        BooleanUtils.boxBoolean(newSortable));
    resetTableModels();
  }

  /**
   * Add or remove the SortHeaderListener if necessary. Called during model
   * assignments and updates.
   */
  private void updateHeaderListener() {
    // Remove the header listener, then add it only if it should be active.
    getTableHeader().removeMouseListener(getSortListener());

    // Removing the listener first keeps repeated resets from registering it twice.
    if (isSortable()) {
      getTableHeader().addMouseListener(getSortListener());
    }
  }


  /**
   * One check box is reused for every cell it paints. Selection and focus are ignored.
   */
  private class CheckBoxCellRenderer extends JCheckBox 
      implements TableCellRenderer {
    /**
     *  The CheckBoxCellRenderer prints
     * a checkbox whose value is the same as the cells.
     */
    public CheckBoxCellRenderer() {
      super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

      // A null value shows unchecked. A value that is not a Boolean throws ClassCastException.
      setSelected((value == null) ? false : ((Boolean) value).booleanValue());
      return this; 
    }
  } // End private class CheckBoxCellRenderer
}
