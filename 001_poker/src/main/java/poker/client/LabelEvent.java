/*
 * Carries the label as a single string, read with readUTF and written with writeUTF, so it travels
 * with a two-byte length prefix.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1207: The table's limits label.
 */
public class LabelEvent extends TableEvent {
    public static final int ID = 1207;
    public String label;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        label = in.readUTF();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(label);
    }
}
