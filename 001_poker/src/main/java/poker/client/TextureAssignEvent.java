/*
 * Carries a seat index and a chip amount, which readFrom and writeTo handle in the same order: the
 * int first, then the amount.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1126: A seat's stack (texture) after a change.
 */
public class TextureAssignEvent extends TableEvent {
    public static final int ID = 1126;
    public int index;
    public ChipAmount texture;

    public int count() {
        return ID;
    }

    /**
     * The index is read before the amount, so writeTo must keep this order.
     */
    public void readFrom(DataInputStream in) throws IOException {
        index = in.readInt();
        texture = new ChipAmount(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(index);
        texture.writeTo(out);
    }
}
