package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1131: The hand's seats: to act (x), button (y), small blind (length); vertical is the showdown.
 */
public class DrawLineEvent extends TableEvent {
    public static final int ID = 1131;
    public int x;
    public int y;
    public int length;
    public boolean vertical;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        x = in.readInt();
        y = in.readInt();
        length = in.readInt();
        vertical = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(x);
        out.writeInt(y);
        out.writeInt(length);
        out.writeBoolean(vertical);
    }
}
