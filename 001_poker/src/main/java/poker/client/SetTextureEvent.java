/*
 * Carries under id 1113 one int: the seat to act, or -1 when no seat is to act.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1113: The seat to act (texture), -1 for none.
 */
public class SetTextureEvent extends TableEvent {
    public static final int ID = 1113;
    public int texture;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        // readInt is signed, so the -1 for no seat comes back unchanged.
        texture = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(texture);
    }
}
