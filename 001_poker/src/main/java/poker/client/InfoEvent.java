/*
 * Carries a seat number and chat text: readFrom reads a four-byte int, then a UTF string, and
 * writeTo writes them in that same order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1201: A chat line from a seat (-1 for the dealer).
 */
public class InfoEvent extends TableEvent {
    public static final int ID = 1201;
    public int seat;
    public String message;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        message = in.readUTF();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeUTF(message);
    }
}
