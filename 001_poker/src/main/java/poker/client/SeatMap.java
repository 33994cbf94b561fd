package poker.client;

/**
 * Maps a table's seat ids to the positions seats are drawn at (0 to 9) and back. Tables of up to
 * ten seats are spread over the ten positions; -1 means no such seat or position.
 */
public class SeatMap {

    private static final int POSITIONS = 10;

    public static int getSeatPositionAsInt(int tableSize, int seatId) {
        if (tableSize <= 0 || tableSize > POSITIONS || seatId < 0 || seatId >= tableSize) {
            return -1;
        }
        return seatId * POSITIONS / tableSize;
    }

    public static int getSeatId(int tableSize, int position) {
        for (int seatId = 0; seatId < tableSize; seatId++) {
            if (getSeatPositionAsInt(tableSize, seatId) == position) {
                return seatId;
            }
        }
        return -1;
    }
}
