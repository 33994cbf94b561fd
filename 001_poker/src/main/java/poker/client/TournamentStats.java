/*
 * Reads and writes four values in one fixed order: three longs, then an int. The constructor and
 * writeTo must keep the same order, so a record that is written and read back gives the same
 * values.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A tournament's stacks (chip leader, average, short stack; -1 when unknown) and player count.
 * Wire form: three longs and an int.
 */
public class TournamentStats {
    private final long chipLeader;
    private final long averageStack;
    private final long shortStack;
    private final int playerCount;

    public TournamentStats(DataInputStream in) throws IOException {
        // The fields are final and set only here, so an instance never changes after it is read.
        chipLeader = in.readLong();
        averageStack = in.readLong();
        shortStack = in.readLong();
        playerCount = in.readInt();
    }

    public long getChipLeader() {
        return chipLeader;
    }

    public long getAverageStack() {
        return averageStack;
    }

    public long getShortStack() {
        return shortStack;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeLong(chipLeader);
        out.writeLong(averageStack);
        out.writeLong(shortStack);
        out.writeInt(playerCount);
    }
}
