package poker.client;

/**
 * One Item/Value line of a tournament's Info tab (PlayerTableModel2); seat is the line's number.
 */
public class PlayerRow {
    public int seat;
    public Object item;
    public Object value;

    public PlayerRow(int seat, Object item, Object value) {
        this.seat = seat;
        this.item = item;
        this.value = value;
    }

    public int getSeat() {
        return seat;
    }
}
