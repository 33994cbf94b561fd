package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1136: The chip value each seat's chips are drawn with.
 */
public class ClearTextureEvent extends TableEvent {
    public static final int ID = 1136;
    public ChipAmount texture;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        texture = new ChipAmount(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        texture.writeTo(out);
    }
}
