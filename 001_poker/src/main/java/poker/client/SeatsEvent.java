package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1117: Every seat of the table; a seat without a player is read as a null entry.
 */
public class SeatsEvent extends TableEvent {
    public static final int ID = 1117;
    public SeatInfo2[] seats;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seats = SeatCodec.readSession(in);
        for (int i = 0; i < seats.length; i++) {
            if (seats[i].player == null) {
                seats[i] = null;
            }
        }
    }

    public void writeTo(DataOutputStream out) throws IOException {
        SeatCodec.writePlayers(out, seats);
    }
}
