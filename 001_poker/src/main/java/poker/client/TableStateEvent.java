/*
 * Carries one chip amount: readFrom builds rake from the stream, writeTo writes it back in the
 * same form, and count reports the event id.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1105: The rake taken from the pot.
 */
public class TableStateEvent extends TableEvent {
    public static final int ID = 1105;
    public ChipAmount rake;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        rake = new ChipAmount(in);
    }

    /**
     * rake must be set, by readFrom or directly, before this is called.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        rake.writeTo(out);
    }
}
