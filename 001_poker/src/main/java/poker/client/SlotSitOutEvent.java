/*
 * Marks under id 1123 that a seat's player sits out or comes back, as an int seat number followed
 * by one boolean byte.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1123: A seat's player sits out or comes back.
 */
public class SlotSitOutEvent extends TableEvent {
    public static final int ID = 1123;
    public int seatNumber;
    public boolean sitOut;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // This is the same layout as SlotFlagEvent, so only the id that getSeat switches on
        // decides which class decodes it.
        seatNumber = in.readInt();
        sitOut = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seatNumber);
        out.writeBoolean(sitOut);
    }
}
