/*
 * Table model for one player row, built over an ActionRecord. The source constructor hands the
 * record to DataTable, and loadData then stores a value for each of the five columns. getValueAt
 * returns the display text for the same columns, and matches tests whether an Integer key equals
 * the stored player id.
 */
package poker.client;

import java.beans.Beans;

public class PlayerTableModel extends DataTable implements Matcher, GameConstants {
    /**
     * Five columns, indexed 0 to 4 in the same order that getValueAt and loadData use.
     */
    private static final Object[][] PLAYER_COLUMNS = new Object[][]{
            {"Player", "", FALSE_VALUE, TWO, new Integer(135), TRUE_VALUE, FALSE_VALUE, "User name"}
            ,
            {"Location", "", FALSE_VALUE, TWO, new Integer(135), TRUE_VALUE, FALSE_VALUE, "Country and city"}
            ,
            {"Seat", "", FALSE_VALUE, TWO, new Integer(70), TRUE_VALUE, FALSE_VALUE, "Table number - Seat number"}
            ,
            {"Chips", "", FALSE_VALUE, FOUR, new Integer(80), TRUE_VALUE, TRUE_VALUE, "Total number of chips"}
            ,
            {"Rank", "", FALSE_VALUE, FOUR, new Integer(70), TRUE_VALUE, FALSE_VALUE, "Current rank for the player. 1 is highest"}
            ,
    };

    /**
     * Set from the record's id in loadData; matches compares Integer keys against it.
     */
    private int playerId;

    public PlayerTableModel() {
    }

    public static Class loadClass(String message) {
        try {
            return Class.forName(message);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * loadData casts source to ActionRecord, so any other type fails with ClassCastException.
     */
    public PlayerTableModel(Object source) {
        super(source);
        loadData(source);
    }

    public static Class integerClass;
    public static Class stringClass;

    public boolean matches(Object x, Object y) {
        boolean flag = false;

        // Integer.class is looked up by name once and cached in integerClass; an Integer key
        // matches only when it equals playerId.
        if (Beans.isInstanceOf(x, integerClass != null
                ? integerClass
                : (integerClass = loadClass("java.lang.Integer")))) {
            flag = (((Integer) x).intValue() == playerId);
        }

        // A String key clears the flag, so a String never matches.
        if (Beans.isInstanceOf(x, stringClass != null
                ? stringClass
                : (stringClass = loadClass("java.lang.String")))) {
            flag = false;
        }

        return flag;
    }


    /**
     * Column index 4 is Rank.
     */
    public static int getDefaultSort() {
        return 4;
    }

    public Object[][] getColumnDefs() {
        return PLAYER_COLUMNS;
    }

    public Object getValueAt(int n) {
        String message = "";
        ActionRecord playerRow = (ActionRecord) getData();
        // An index outside 0 to 4 returns the empty string.
        switch (n) {
            case 0:
                message = playerRow.getNickname();
                break;
            case 1:
                message = playerRow.getDisplayName();
                break;
            case 2:
                message = playerRow.getSlotName();
                break;
            case 3:
                // A negative bet shows as a blank cell.
                if (((ActionRecord) getData()).getBet() >= 0) {
                    message = String.valueOf(DateFormatter.formatNumber(((ActionRecord) getData()).getBet()));
                }
                break;
            case 4:
                // The stored value is zero-based and shown one-based, so a record value of 0 shows
                // as 1.
                message = String.valueOf((((ActionRecord) getData()).getSeat() + 1));
        }
        return message;
    }

    public void loadData(Object s) {
        ActionRecord rd = (ActionRecord) s;
        playerId = rd.getId();
        // The stored values are upper-case copies, while getValueAt shows the record's original
        // text.
        setValue(0, rd.getNickname().toUpperCase());
        setValue(1, rd.getDisplayName().toUpperCase());
        // Row and col are combined into one number: row 2 and col 5 give (2+1)*100+5 = 305, so the
        // row ranks ahead of the column as long as col stays below 100.
        setValue(2, new Integer((rd.getRow() + 1) * 100 + rd.getCol()));
        setValue(3, new Integer(rd.getBet()));
        setValue(4, new Integer(rd.getSeat()));
    }

    public String toString() {
        return ((ActionRecord) getData()).getNickname();
    }

}
