package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1101: A seat's action: the action, the pot index its chips go to (value), an amount added to the pot (NONE for none) and whether that amount is an ante.
 */
public class SeatActionEvent extends TableEvent {
    public static final int ID = 1101;
    public int seat;
    public PlayerAction action;
    public int value;
    public ChipAmount amount = ChipAmount.NONE;
    public boolean ante;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        action = new PlayerAction(in);
        value = in.readInt();
        amount = new ChipAmount(in);
        ante = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        action.write(out);
        out.writeInt(value);
        amount.writeTo(out);
        out.writeBoolean(ante);
    }
}
