package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the events the server sends on a table's channel (ids 1101 to 1299). Any instance is
 * also their factory; the table event classes themselves are not in the sources, so it makes none
 * yet. Events without a body read and write nothing.
 */
public abstract class TableEvent extends SerialObject {

    public SerialObject getSeat(int id) {
        return null;
    }

    public int getCount() {
        return 1101;
    }

    public int getSize() {
        return 1299;
    }

    public void readFrom(DataInputStream in) throws IOException {
    }

    public void writeTo(DataOutputStream out) throws IOException {
    }
}
