package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1115: The table is closed; the window goes away.
 */
public class CloseEvent extends TableEvent {
    public static final int ID = 1115;

    public int count() {
        return ID;
    }
}
