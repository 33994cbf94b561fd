/*
 * Reports under id 1122 which seat's player lost the connection, as one four-byte int that
 * readFrom and writeTo handle the same way.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1122: A seat's player lost the connection.
 */
public class SlotDisconnectEvent extends TableEvent {
    public static final int ID = 1122;
    public int seatNumber;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // A full int, unlike SeatCodec's one-byte seat numbers.
        seatNumber = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seatNumber);
    }
}
