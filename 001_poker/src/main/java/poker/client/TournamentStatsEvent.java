/*
 * Wraps a TournamentStats: readFrom builds it from the stream and writeTo delegates to it, so the
 * event's wire form is exactly that record's.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1143: The tournament's stacks.
 */
public class TournamentStatsEvent extends TableEvent {
    public static final int ID = 1143;
    public TournamentStats table;

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        table = new TournamentStats(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        table.writeTo(out);
    }
}
