package poker.client;

/**
 * One row of a tournament's Tables tab: a table's summary, built from its players' records by
 * TournamentTableModel.recordSeatResult.
 */
public class SeatValue {
    public int tableIndex;
    public int playerCount;
    public int minChips;
    public int maxChips;
    public int totalChips;
    public int leaderCount;
    public String leaders = "";

    public SeatValue(int tableIndex) {
        this.tableIndex = tableIndex;
    }
}
