/*
 * Carries the board cards dealt on one street for table event 1109, written as a hand followed by
 * a four-byte street number; the four is* tests turn that number into a street.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1109: Board cards dealt; street 1 is the flop, 2 the turn, 3 the river, 4 the vela.
 */
public class DealEvent extends TableEvent {
    public static final int ID = 1109;
    public Hand cards;
    /**
     * Any value outside 1 to 4 makes all four tests false; for example, 0 gives false from isFlop
     * through isVela.
     */
    public int street;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        cards = readHand(in);
        street = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeHand(out, cards);
        out.writeInt(street);
    }

    public boolean isFlop() {
        return street == 1;
    }

    public boolean isTurn() {
        return street == 2;
    }

    public boolean isRiver() {
        return street == 3;
    }

    public boolean isVela() {
        return street == 4;
    }
}
