package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1104: The bets of the round are collected into the pot: the total collected.
 */
public class BindTextureEvent extends TableEvent {
    public static final int ID = 1104;
    public ChipAmount texture;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        texture = new ChipAmount(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        texture.writeTo(out);
    }
}
