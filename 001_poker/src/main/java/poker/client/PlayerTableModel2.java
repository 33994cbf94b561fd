package poker.client;

import java.beans.Beans;

public class PlayerTableModel2 extends DataTableModel
    implements Matcher, ColumnConstants {
  /**
   * Two columns, Item and Value, which are filled as cells 0 and 1 by setValue.
   */
  private static final Object[][] columnData = {
    {"Item", "", ColumnConstants.FALSE_VALUE, ColumnConstants.TWO, new Integer(135),
      ColumnConstants.FALSE_VALUE, ColumnConstants.TRUE_VALUE, "Item"},
    {"Value", "", ColumnConstants.FALSE_VALUE, ColumnConstants.TWO, new Integer(135),
      ColumnConstants.FALSE_VALUE, ColumnConstants.TRUE_VALUE, "Value"}
  };
  private int seat;

  public PlayerTableModel2() { super(); }

  public PlayerTableModel2(Object row) {
    super(row);
    // The seat and cells are only filled when a row is supplied; the no-argument constructor
    // leaves them unset.
    setValue(row);
  }

  /**
   * @return true if the column value is an Integer equal to this row's seat.
   */
  public boolean matches(Object columnValue, Object key) {
    // Anything that is not an Integer, including null, never matches; the key argument is ignored.
    if (!Beans.isInstanceOf(columnValue, Integer.class)) return false;
    // Compares against the seat field of the current row, not the seat field of this model.
    return ((Integer)columnValue).intValue() ==
        ((PlayerRow)getRow()).seat;
  }

  public Object[][] getColumnData() { return columnData; }

  public Object getValueAt(int column) { return getCell(column); }

  public void setValue(Object value) {
    // Throws ClassCastException when value is not a PlayerRow.
    PlayerRow row = (PlayerRow)value;
    seat = row.getSeat();
    setCell(0, row.item);
    setCell(1, row.value);
  }

}
