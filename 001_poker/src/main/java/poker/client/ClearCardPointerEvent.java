/*
 * Carries the whole board as one Hand for table event 1116, moved to and from the stream by the
 * readHand and writeHand helpers.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1116: The whole board.
 */
public class ClearCardPointerEvent extends TableEvent {
    public static final int ID = 1116;
    public Hand cards;

    public int count() {
        return ID;
    }

    /**
     * Reads back only what writeTo writes, so the two must stay in step.
     */
    public void readFrom(DataInputStream in) throws IOException {
        cards = readHand(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeHand(out, cards);
    }
}
