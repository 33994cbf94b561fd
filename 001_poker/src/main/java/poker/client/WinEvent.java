package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1127: The winners of one pot: seats and amounts, the pot (0 main), how it was won (0 wins, 1 high, 2 low) and the hand's codes (-1 none).
 */
public class WinEvent extends TableEvent {
    public static final int ID = 1127;
    public int[] winnerSeats;
    public ChipAmount[] winAmounts;
    public int potType;
    public int winType;
    public int winValue;
    public int winExtra;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        winnerSeats = readIntArray(in);
        winAmounts = readArray(in);
        potType = in.readInt();
        winType = in.readInt();
        winValue = in.readInt();
        winExtra = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, winnerSeats);
        writeArray(out, winAmounts);
        out.writeInt(potType);
        out.writeInt(winType);
        out.writeInt(winValue);
        out.writeInt(winExtra);
    }
}
