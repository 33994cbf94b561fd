package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1111: Chips moved back from a seat's bet to its stack (an uncalled bet paid back), with an amount for the pot (NONE for none).
 */
public class BetEvent extends TableEvent {
    public static final int ID = 1111;
    public int seat;
    public ChipAmount amount = ChipAmount.NONE;
    public ChipAmount potAmount = ChipAmount.NONE;
    public boolean ante;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        amount = new ChipAmount(in);
        potAmount = new ChipAmount(in);
        ante = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        amount.writeTo(out);
        potAmount.writeTo(out);
        out.writeBoolean(ante);
    }
}
