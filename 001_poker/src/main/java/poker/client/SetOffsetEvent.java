/*
 * Holds the two offsets of event 1129, which go over the wire as two four-byte ints, x first and
 * then y.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1129: The draw round's offsets.
 */
public class SetOffsetEvent extends TableEvent {
    public static final int ID = 1129;
    public int offsetX;
    public int offsetY;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // The read order must mirror writeTo, x before y; swapping it would swap the values.
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(offsetX);
        out.writeInt(offsetY);
    }
}
