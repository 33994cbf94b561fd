/*
 * Carries the user's hand as table event 1114; readFrom and writeTo use the matching TableEvent
 * hand helpers, so the wire form round-trips.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1114: The user's whole hand.
 */
public class PrivateDealEvent extends TableEvent {
    public static final int ID = 1114;
    public Hand cards;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        cards = readHand(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeHand(out, cards);
    }
}
