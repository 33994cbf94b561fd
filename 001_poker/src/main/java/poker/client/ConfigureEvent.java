/*
 * Carries the user's seat and display options for table event 1212. On the wire it is an int seat,
 * the PlayerFlags block, then four booleans.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1212: The user's seat (layer, -1 for none) and option flags.
 */
public class ConfigureEvent extends TableEvent {
    public static final int ID = 1212;
    public int layer;
    public PlayerFlags palette;
    public boolean visible;
    public boolean inverted;
    public boolean bold;
    public boolean dirty;

    public int count() {
        return ID;
    }

    /**
     * Fields must be read in exactly the order writeTo writes them, or every later value is
     * shifted.
     */
    public void readFrom(DataInputStream in) throws IOException {
        layer = in.readInt();
        // A fresh PlayerFlags is made on each read and fills itself from the stream.
        palette = new PlayerFlags();
        palette.readFrom(in);
        visible = in.readBoolean();
        inverted = in.readBoolean();
        bold = in.readBoolean();
        dirty = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(layer);
        palette.writeTo(out);
        out.writeBoolean(visible);
        out.writeBoolean(inverted);
        out.writeBoolean(bold);
        out.writeBoolean(dirty);
    }
}
