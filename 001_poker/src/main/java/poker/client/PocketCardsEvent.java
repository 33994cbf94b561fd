package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1107: One pocket card dealt to the user's seat; clear starts a new hand of cards.
 */
public class PocketCardsEvent extends TableEvent {
    public static final int ID = 1107;
    public boolean clear;
    public Card card;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        clear = in.readBoolean();
        card = readCard(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeBoolean(clear);
        card.writeTo(out);
    }
}
