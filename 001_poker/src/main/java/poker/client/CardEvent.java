/*
 * Carries one seat's card reveal on the wire as a fixed field sequence: the seat, the shown flag,
 * the hand through the inherited hand helpers, then three int hand codes.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1112: A seat's cards shown (or replaced) with the hand's codes.
 */
public class CardEvent extends TableEvent {
    public static final int ID = 1112;
    public int seat;
    public boolean shown;
    public Hand cards;
    public int handType;
    public int handValue;
    public int lowValue;

    public int count() {
        return ID;
    }

    /**
     * Fields are read in exactly the order writeTo emits them, so reordering either method shifts
     * every later field of the stream.
     */
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        shown = in.readBoolean();
        cards = readHand(in);
        handType = in.readInt();
        handValue = in.readInt();
        lowValue = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeBoolean(shown);
        writeHand(out, cards);
        out.writeInt(handType);
        out.writeInt(handValue);
        out.writeInt(lowValue);
    }
}
