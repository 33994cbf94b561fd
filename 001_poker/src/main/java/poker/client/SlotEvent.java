/*
 * Wraps one seat's state under id 1202 and reuses SeatCodec's seat-list layout with a count of
 * one.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1202: One seat changed.
 */
public class SlotEvent extends TableEvent {
    public static final int ID = 1202;
    public SeatInfo2 slotInfo;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // Only the first entry is kept, and a count byte of zero throws an out-of-range error.
        slotInfo = SeatCodec.readSession(in)[0];
    }

    public void writeTo(DataOutputStream out) throws IOException {
        // A one-element array makes the count byte 1.
        SeatCodec.writePlayers(out, new SeatInfo2[] { slotInfo });
    }
}
