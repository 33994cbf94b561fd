/*
 * Carries, under id 1133, the number of a seat that has emptied.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1133: A seat emptied.
 */
public class SeatLeaveEvent extends TableEvent {
    public static final int ID = 1133;
    public int seatNumber;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // A full four-byte int, where SeatCodec uses one byte, so writeTo must match.
        seatNumber = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seatNumber);
    }
}
