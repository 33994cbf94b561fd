/*
 * Marks under id 1124 that a seat's player is away or back: a four-byte seat number followed by a
 * one-byte boolean.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1124: A seat's player is away or back.
 */
public class SlotFlagEvent extends TableEvent {
    public static final int ID = 1124;
    public int seatNumber;
    public boolean flagged;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seatNumber = in.readInt();
        // The field order must match writeTo, and readBoolean takes any nonzero byte as true.
        flagged = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seatNumber);
        out.writeBoolean(flagged);
    }
}
