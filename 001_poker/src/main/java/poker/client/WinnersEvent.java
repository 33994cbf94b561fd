package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1119: One card dealt to each listed seat, face up or not; flags is the card's index, 0 starting the
 * seats' cards anew.
 */
public class WinnersEvent extends TableEvent {
    public static final int ID = 1119;
    public int[] seats;
    public Card[] hands;
    public int flags;
    public boolean faceUp;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seats = readIntArray(in);
        hands = readCards(in);
        flags = in.readInt();
        faceUp = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, seats);
        writeCards(out, hands);
        out.writeInt(flags);
        out.writeBoolean(faceUp);
    }
}
