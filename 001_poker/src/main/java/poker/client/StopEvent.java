package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1110: The hand is over; the table is cleared for the next one.
 */
public class StopEvent extends TableEvent {
    public static final int ID = 1110;

    public int count() {
        return ID;
    }
}
