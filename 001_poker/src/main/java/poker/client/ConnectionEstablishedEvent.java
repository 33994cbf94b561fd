/*
 * Event holding a tournament area state code and a TableFilter, written to a stream as the int
 * followed by the filter's own encoding. readFrom and writeTo use the same order, so they must
 * change together. toString names the codes -1 and -2 and prints any other value as a number.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConnectionEstablishedEvent extends EventFactory {

    public ConnectionEstablishedEvent() {}

    /**
     * Default -2, which toString shows as TOURNAMENT_AREA_CLOSED.
     */
    private int state = -2;
    private TableFilter area;

    public ConnectionEstablishedEvent(int i, TableFilter area) {
        this();
        state = i;
        this.area = area;
    }

    public int count() {
        return 314018;
    }

    public void readFrom(DataInputStream in) throws IOException {
        state = in.readInt();
        area = new TableFilter(in);
    }

    public String toString() {
        String s;
        if(state == -1)
            s = "TOURNAMENT_AREA_OPEN";
        else
            if(state == -2)
                s = "TOURNAMENT_AREA_CLOSED";
            else
                s = String.valueOf(state);
        return (new StringBuffer("TournamentEvent.ConnectionEstablished[ tournamentAreaState = ")).append(s).append(" ]").toString();
    }

    /**
     * Needs area to be set, through the two-argument constructor or readFrom; with the no-arg
     * constructor area stays null.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(state);
        area.write(out);
    }
}
