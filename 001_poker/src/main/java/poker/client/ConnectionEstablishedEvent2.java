/*
 * Carries a server timestamp and a list of NamedVersion players. Both are written as a long, then
 * a short count, then each player in list order, and readFrom reads them back in that same order.
 * readFrom clears the list first, so reusing the object replaces the earlier players.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConnectionEstablishedEvent2 extends EventFactory {
    private long serverTime;
    private List players;

    public ConnectionEstablishedEvent2() {
        players = new ArrayList();
    }

    public long getServerTime() {
        return serverTime;
    }

    public int count() {
        return 0x4cc88;
    }

    public List getPlayers() {
        return players;
    }

    public void readFrom(DataInputStream in) throws IOException {
        serverTime = in.readLong();
        players.clear();
        // The post-decrement loop runs exactly count times, so a zero or negative count adds no
        // players.
        for(int count = in.readShort(); count-- > 0;)
            players.add(new NamedVersion(in));
    }

    public String toString() {
        return (new StringBuffer()).append("TournamentEvent.ConnectionEstablishedReplyEvent[ ").append(serverTime).append(" ]").toString();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeLong(serverTime);
        out.writeShort(players.size());
        // The write happens in the loop's update clause, so each player follows the count in list
        // order.
        for(Iterator i = players.iterator(); i.hasNext(); ((NamedVersion)i.next()).write(out));
    }
}
