/*
 * Carries one int for a table event: readFrom and writeTo move it as a single four-byte int, and
 * count returns the fixed ID.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1142: The street of the hand.
 */
public class ZOrderEvent extends TableEvent {
    public static final int ID = 1142;
    public int zOrder;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        zOrder = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(zOrder);
    }
}
