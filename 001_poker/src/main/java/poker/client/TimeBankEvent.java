package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1209: the seat to act has this many seconds to do it; amount counts the time banks
 * the seat's user still has.
 */
public class TimeBankEvent extends TableEvent {
    public static final int ID = 1209;
    public int seat;
    public int seconds;
    public int amount;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        seconds = in.readInt();
        amount = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeInt(seconds);
        out.writeInt(amount);
    }
}
