/*
 * Adapts one TournamentRecord into a ten-column table row. loadData stores a sortable raw value
 * for each column through setValue, with column 1 holding a TournamentSortKey. getValueAt builds
 * the displayed text from the record and wraps it with the colour for the tournament's state. The
 * row keeps the tournament id so that matches can find it by an Integer key.
 */
package poker.client;

import java.awt.Color;
import java.beans.Beans;

/**
 * Table row holding the data of one tournament record.
 */
public class TournamentTableModel2
  extends DataTable
  implements Matcher, GameConstants {

  /**
   * Ten column definitions, indexed 0 to 9 in the same order as the switch in getValueAt and the
   * setValue calls in loadData.
   */
  private static final Object[][] columnData = {
    {"ID", NONE, FALSE_VALUE, ZERO, new Integer(45), TRUE_VALUE, TRUE_VALUE, "Unique Tournament ID"},
    {"Start Time", NONE, FALSE_VALUE, FOUR, new Integer(115), TRUE_VALUE, FALSE_VALUE, "Tournament start time or state"},
    {"Event", NONE, FALSE_VALUE, ZERO, new Integer(130), TRUE_VALUE, FALSE_VALUE, "Event name"},
    {"Game", NONE, FALSE_VALUE, ZERO, new Integer(70), TRUE_VALUE, TRUE_VALUE, "Game type"},
    {"Limit", NONE, FALSE_VALUE, ZERO, new Integer(60), TRUE_VALUE, TRUE_VALUE, "Limit type"},
    {"Buy-In", NONE, FALSE_VALUE, TWO, new Integer(110), TRUE_VALUE, TRUE_VALUE, "Tournament buy-in"},
    {"Rebuys", NONE, FALSE_VALUE, ZERO, new Integer(60), TRUE_VALUE, TRUE_VALUE, "Maximum number of allowed rebuys and add-ons, Empty means freeze-out"},
    {"Players", NONE, FALSE_VALUE, ZERO, new Integer(70), TRUE_VALUE, TRUE_VALUE, "Number of players"},
    {"Wait", NONE, FALSE_VALUE, FOUR, new Integer(40), TRUE_VALUE, TRUE_VALUE, "Wait"},
    {"Prize Pool", NONE, FALSE_VALUE, FOUR, new Integer(80), TRUE_VALUE, TRUE_VALUE, "Total amount in the prize pool"},
  };

  private int tournamentId;

  public TournamentTableModel2() {
  }

  /**
   * Passes the record to the superclass, then fills the column values and the id that matches
   * uses.
   */
  public TournamentTableModel2(Object record) {
    super(record);
    loadData(record);
  }

  /**
   * Only key1 is read: it matches when it is an Integer equal to this row's tournament id.
   */
  public boolean matches(Object key1, Object key2) {
    if (!Beans.isInstanceOf(key1, Integer.class)) {
      return false;
    }
    return ((Integer) key1).intValue() == tournamentId;
  }

  public static int getTypeId() {
    return 1;
  }

  /**
   * For state 0 with 12 add-ons and 3 slots this gives "12 (3)", or "12" when slots is 0. States 1
   * and 11 show only the slot count, and other states give "12 of 40"-style text.
   */
  public String getSeatsText() {
    TournamentRecord t = (TournamentRecord) getData();
    if (t.getState() == 0) {
      if (t.getSlots() == 0) {
        return String.valueOf(t.getAddOns());
      } else {
        return new StringBuffer().append(t.getAddOns()).append(" (").append(t.getSlots()).append(")").toString();
      }
    } else
      if (t.getState() == 1 ||
        t.getState() == 11) {
        return String.valueOf(t.getSlots());
      } else {
        return new StringBuffer().append(t.getAddOns()).append(" of ").append(t.getSlots()).toString();
      }
  }

  public Object[][] getColumnDefs() {
    return columnData;
  }

  public Object getValueAt(int columnIndex) {
    // An index outside 0 to 9 leaves the text empty but still returns a coloured value.
    String columnFilter = "";
    TournamentRecord t = (TournamentRecord) getData();
    switch (columnIndex) {
      case 0:
        columnFilter = String.valueOf(t.getTournamentId());
        break;
      case 1:
        columnFilter = t.getStateText();
        break;
      case 2:
        columnFilter = t.getLabel();
        break;
      case 3:
        columnFilter = PokerFormatter.formatByCode(new Placement(t.getPlayersJoined()), "N");
        break;
      case 4:
        columnFilter = PokerFormatter.formatByCode(new Placement(0, 0, t.getMaxPlayers(), ChipAmount.ZERO, ChipAmount.ZERO, 8), "L");
        break;
      case 5:
        columnFilter = t.getEvent().format(Side.CLIENT, true);
        break;
      case 6:
        columnFilter = t.getRebuysText();
        break;
      case 7:
        columnFilter = getSeatsText();
        break;
      case 8:
        columnFilter = t.getEntriesText();
        break;
      case 9:
        columnFilter = t.getBlinds().format();
        break;
    }
    Color color = SessionState.colorOf(t.getState());
    ColoredValue v = new ColoredValue(columnFilter, color);
    // The flag is set only when late registration is on and the state is 0.
    v.setFlag(t.isLateReg() && t.getState() == 0);
    return v;
  }

  public void loadData(Object tournament) {
    TournamentRecord t = (TournamentRecord) tournament;
    tournamentId = t.getTournamentId();
    long time = t.getStartTime().getTime();
    // The sort key is built from the state, the start time in milliseconds, players joined,
    // maximum players, the per-unit buy-in amount and slots, in that parameter order. The start
    // date, event and blinds must be non-null here.
    TournamentSortKey key = new TournamentSortKey(this, t.getState(), time, t.getPlayersJoined(), t.getMaxPlayers(), t.getEvent().perUnit().getAmount(), t.getSlots());
    setValue(0, new Integer(tournamentId));
    setValue(1, key);
    setValue(2, t.getLabel());
    setValue(3, new Integer(t.getPlayersJoined()));
    setValue(4, new Integer(t.getMaxPlayers()));
    setValue(5, t.getEvent().perUnit().getAmount());
    setValue(6, new Integer(t.getRebuys()));
    // Column 7 stores the count that getSeatsText leads with: slots for states 1 and 11, add-ons
    // otherwise.
    if (t.getState() == 1 || t.getState() == 11) {
      setValue(7, new Integer(t.getSlots()));
    } else {
      setValue(7, new Integer(t.getAddOns()));
    }
    setValue(8, new Integer(t.getTotalEntries()));
    setValue(9, t.getBlinds().getAmount());
  }
}
