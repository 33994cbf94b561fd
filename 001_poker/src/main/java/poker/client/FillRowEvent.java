package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1118: Face-down cards dealt: the seats (pixels), the number of cards each (destination) and whether
 * they are dealt hidden.
 */
public class FillRowEvent extends TableEvent {
    public static final int ID = 1118;
    public int[] pixels;
    public int destination;
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        pixels = readIntArray(in);
        destination = in.readInt();
        hidden = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, pixels);
        out.writeInt(destination);
        out.writeBoolean(hidden);
    }
}
