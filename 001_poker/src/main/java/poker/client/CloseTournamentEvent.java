/*
 * Holds the ID of a tournament to close and serializes it as one four-byte big-endian int through
 * writeTo and readFrom. The two methods must stay symmetric so that an event written by one side
 * reads back unchanged on the other.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CloseTournamentEvent extends EventFactory {

    public int tournamentId;

    public CloseTournamentEvent() {
    }

    /**
     * Creates a <code>CloseTournamentEvent</code> instance.
     * 
     * @param targetId
     *            ID of the tournament to be closed.
     */
    public CloseTournamentEvent(final int targetId) {
        tournamentId = targetId;
    }
    
    public int count() {
        return 314013;
    }

    public int getTournamentId() {
        return tournamentId;
    }
    
    /**
     * Reads exactly the one int that writeTo emits. A truncated stream makes readInt throw
     * EOFException, which leaves the old ID in place.
     */
    public void readFrom(final DataInputStream source) throws IOException {
        tournamentId = source.readInt();
    }
    
    public String toString() {
        return new StringBuffer("CloseTournamentEvent[ ").append(tournamentId).append(" ]").toString();
    }
    
    public void writeTo(final DataOutputStream target) throws IOException {
        target.writeInt(tournamentId);
    }
}
