/*
 * Carries the hand-start event as one Hashtable of properties, which readFrom fills through
 * readTable and writeTo sends back through writeTable.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Table event 1205: A hand starts: currentgameid, previousgameid, dealer.
 */
public class GameStartEvent extends TableEvent {
    public static final int ID = 1205;
    public Hashtable properties;

    public int count() {
        // Returns the event id 1205, not a number of entries.
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        properties = readTable(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        writeTable(out, properties);
    }
}
