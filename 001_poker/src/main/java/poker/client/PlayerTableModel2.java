/*
 * Adapts a PlayerRow to a two-column table row, copying its item into column 0 and its value into
 * column 1 and remembering its seat.
 */
package poker.client;

import java.beans.Beans;

public class PlayerTableModel2 extends DataTable
    implements Matcher, GameConstants {
  private static final Object[][] columnData = {
    {"Item", "", GameConstants.FALSE_VALUE, GameConstants.TWO, new Integer(135),
      GameConstants.FALSE_VALUE, GameConstants.TRUE_VALUE, "Item"},
    {"Value", "", GameConstants.FALSE_VALUE, GameConstants.TWO, new Integer(135),
      GameConstants.FALSE_VALUE, GameConstants.TRUE_VALUE, "Value"}
  };
  private int seat;

  public PlayerTableModel2() { super(); }

  /**
   * Passes row to the superclass, then loadData copies its seat and values.
   */
  public PlayerTableModel2(Object row) {
    super(row);
    loadData(row);
  }

  /**
   * @return true if the column value is an Integer equal to this row's seat.
   */
  public boolean matches(Object columnValue, Object key) {
    // key is ignored, and a non-Integer column value never matches. The seat compared is read from
    // getData(), not from the cached seat field.
    if (!Beans.isInstanceOf(columnValue, Integer.class)) return false;
    return ((Integer)columnValue).intValue() ==
        ((PlayerRow)getData()).seat;
  }

  public Object[][] getColumnDefs() { return columnData; }

  public Object getValueAt(int column) { return getValue(column); }

  public void loadData(Object value) {
    PlayerRow row = (PlayerRow)value;
    seat = row.getSeat();
    setValue(0, row.item);
    setValue(1, row.value);
  }

}
