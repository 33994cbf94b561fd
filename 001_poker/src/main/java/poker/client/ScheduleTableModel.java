package poker.client;

import java.beans.Beans;

/**
 * Row model of a tournament's Schedule tab: one level of the Timeline each, with its number (in
 * Roman numerals), its stakes and when it runs. The row data is a PlayerRow whose seat is the
 * level's index and whose value is the Timeline.
 */
public class ScheduleTableModel extends DataTable implements Matcher, GameConstants {
    private static final Object[][] columnData = {
            { "Level", "", FALSE_VALUE, TWO, new Integer(50), TRUE_VALUE, FALSE_VALUE, "Level" },
            { "Stakes", "", FALSE_VALUE, TWO, new Integer(180), FALSE_VALUE, FALSE_VALUE, "Game and stakes of the level" },
            { "Time", "", FALSE_VALUE, TWO, new Integer(180), FALSE_VALUE, FALSE_VALUE, "When the level runs" } };

    private int level;

    public ScheduleTableModel() {
    }

    public ScheduleTableModel(Object row) {
        super(row);
        loadData(row);
    }

    public boolean matches(Object x, Object y) {
        return Beans.isInstanceOf(x, Integer.class) && ((Integer) x).intValue() == level;
    }

    public Object[][] getColumnDefs() {
        return columnData;
    }

    public Object getValueAt(int column) {
        Timeline timeline = (Timeline) ((PlayerRow) getData()).value;
        switch (column) {
        case 0:
            return timeline.getDescription(level);
        case 1:
            return timeline.getName(level);
        default:
            return timeline.describeTime(level);
        }
    }

    public void loadData(Object row) {
        level = ((PlayerRow) row).getSeat();
        setValue(0, new Integer(level));
    }
}
