package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1108: Nothing to show: the table waits for players.
 */
public class IdleEvent extends TableEvent {
    public static final int ID = 1108;

    public int count() {
        return ID;
    }
}
