package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1128: A seat's discard: the mask of cards discarded, 255 for a forced stand pat.
 */
public class BetAmountEvent extends TableEvent {
    public static final int ID = 1128;
    public int seat;
    public int discardMask;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        discardMask = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeInt(discardMask);
    }
}
