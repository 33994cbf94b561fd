/*
 * Models one row of a tournament's table list, backed by a SeatValue summary of one table.
 * columnData describes six columns: table number, players, smallest and largest stack, total chips
 * and leaders. recordSeatResult folds one seat's stack into the summary. loadData copies the
 * summary into the row's stored values and sets selectedValue, which matches uses. getValueAt
 * formats the summary fields as display text.
 */
package poker.client;

import java.beans.Beans;

public class TournamentTableModel extends DataTable implements Matcher, GameConstants {

    private static final Object[][] columnData = {
            { "Table", "", FALSE_VALUE, TWO, new Integer(30), TRUE_VALUE, FALSE_VALUE, "Tournament table number" },
            { "Players", "", FALSE_VALUE, TWO, new Integer(40), TRUE_VALUE, TRUE_VALUE, "Number of players at the table" },
            { "Min.", "", FALSE_VALUE, TWO, new Integer(30), TRUE_VALUE, TRUE_VALUE, "The smallest stack at the table" },
            { "Max.", "", FALSE_VALUE, TWO, new Integer(30), TRUE_VALUE, TRUE_VALUE, "The largest stack at the table" },
            { "Chips", "", FALSE_VALUE, TWO, new Integer(40), TRUE_VALUE, TRUE_VALUE, "Total chips at the table" },
            { "Leader(s)", "", FALSE_VALUE, TWO, new Integer(135), TRUE_VALUE, FALSE_VALUE, "Table chip leader(s). Multiple means more than three leaders." }
    };

    private int selectedValue;

    public TournamentTableModel() {
        super();
    }

    public TournamentTableModel(Object aRow) {
        super( aRow );
        loadData(aRow);
    }

	/**
	 * The first argument is used as the seat's chip count. For seats A 500, B 800 and C 800, with
	 * maxChips starting below 500, the result is total 2100, minimum 500 from the first seat,
	 * maximum 800 and leaders "B, C".
	 */
	public void recordSeatResult(int seatNumber, String playerName) {
		SeatValue summary = (SeatValue) getData();
		summary.totalChips += seatNumber;
		if (summary.playerCount  == 0 || seatNumber < summary.minChips) {
			summary.minChips = seatNumber;
		}
		if (seatNumber > summary.maxChips) {
			summary.maxChips = seatNumber;
			summary.leaders = playerName;
			summary.leaderCount = 1;
		} else if (seatNumber == summary.maxChips) {
			summary.leaderCount += 1;
			summary.maxChips = seatNumber;
			// A fourth tied leader replaces the name list with "Multiple", and any later ties keep
			// it.
			if (summary.leaderCount > 3) {
				summary.leaders = "Multiple";
			} else {
				summary.leaders += ", " + playerName;
			}
		}
		summary.playerCount += 1;
	}
    
    public boolean matches(Object actual, Object expected) {
        if ( Beans.isInstanceOf( actual, Integer.class ) ) {
            int value = ( (Integer) actual ).intValue();
            return value == selectedValue;
        }

        return false;
    }

    public static int defaultRowIndex() {
        return 0;
    }

    public Object[][] getColumnDefs() {
        return columnData;
    }

    public Object getValueAt(int columnIndex) {
        String val = "";
		SeatValue summary = (SeatValue) getData();
        switch (columnIndex) {
        case 0:
			// Shows the table number one-based, so tableIndex 0 displays as "1".
			val = String.valueOf(summary.tableIndex + 1);
            break;
        case 1:
            val = String.valueOf(summary.playerCount);
            break;
        case 2:
			// A minimum of zero still displays, while a maximum or total of zero shows blank.
			if (summary.minChips >= 0) {
	            val =  String.valueOf(DateFormatter.formatNumber(summary.minChips));
            } else {
				val = "";
            }
            break;
        case 3:
			if (summary.maxChips > 0) {
				val = String.valueOf(DateFormatter.formatNumber(summary.maxChips));
            } else {
				val = "";
            }
            break;
        case 4:
			if (summary.totalChips > 0) {
	            val =  String.valueOf(DateFormatter.formatNumber(summary.totalChips));
            } else {
				val = "";
            }
            break;
        case 5:
			val = summary.leaders;
            break;
        }

        return val;
    }

    public void refresh() {
        loadData(getData());
    }

    public void loadData(Object row) {
		SeatValue summary = (SeatValue) row;
		// Sets the value that matches compares with; matches returns true only for an Integer
		// equal to this table index.
		selectedValue = summary.tableIndex;
		setValue(0, new Integer(summary.tableIndex));
		setValue(1, new Integer(summary.playerCount));
		setValue(2, new Integer(summary.minChips));
		setValue(3, new Integer(summary.maxChips));
		setValue(4, new Integer(summary.totalChips));
		setValue(5, summary.leaders.toUpperCase());
    }
    
}
