package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1208: The actions the user may take now, each with its amounts; empty when the turn is over.
 */
public class ActionOptionsEvent extends TableEvent {
    public static final int ID = 1208;
    public ActionSequence options;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        options = new ActionSequence();
        options.readFrom(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        options.writeTo(out);
    }
}
