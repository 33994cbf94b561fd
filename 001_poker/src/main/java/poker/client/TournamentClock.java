/*
 * Describes an immutable tournament clock: a ClockType plus three times, where -1 marks a time
 * that is not set. write() sends the type entry and, for any type other than NOT_USED, only the
 * finish time. The stream constructor mirrors that, so after a round trip only the type and finish
 * time survive, and nextBreak and rebuyEnd come back as -1.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
*Represents a description of what the clocks are expected to display
*/
public class TournamentClock
{
    private final ClockType type;

    private final long finishMSec;
    private final long nextBreakMSec;
    private final long rebuyEndMSec;

    public TournamentClock()
    {
        this(ClockType.NOT_USED);
    }

    public TournamentClock(ClockType type)
    {
        this(type, -1, -1, -1);
    }

    public TournamentClock(ClockType type, long finish, long nextBreak, long rebuyEnd)
    {
        this.type = type;

        this.finishMSec = finish;
        this.nextBreakMSec = nextBreak;
        this.rebuyEndMSec = rebuyEnd;
    }

    public TournamentClock(DataInputStream din)
            throws IOException
    {
        this.type = ClockType.read(din);
        if ( type == ClockType.NOT_USED )
        {
            finishMSec = -1;
            nextBreakMSec = -1;
            rebuyEndMSec = -1;
        }
        else
        {
            // Example: writing a RUNNING clock with nextBreak 5000 and reading it back gives the
            // same finish time but a nextBreak of -1, because only the finish time is on the
            // stream.
            finishMSec = din.readLong();
            nextBreakMSec = -1;
            rebuyEndMSec = -1;
        }
    }

    public long getFinishMSec()
    {
        return finishMSec;
    }

    public long getNextBreakMSec()
    {
        return nextBreakMSec;
    }

    public long getRebuyEndMSec()
    {
        return rebuyEndMSec;
    }

    public ClockType getType()
    {
        return type;
    }

    public boolean isUsed()
    {
        // Compares by identity, which holds as long as clocks carry the shared constants, such as
        // those that read() decodes.
        return type != ClockType.NOT_USED;
    }

    public String toString()
    {
        if ( type == ClockType.NOT_USED )
        {
            return "NOT USED";
        }
        else
        {
            return
                "type=" + type +
                ", finishMSec=" + finishMSec +
                ", nextBreakMSec=" + nextBreakMSec +
                ", rebuyEndMSec=" + rebuyEndMSec;

        }
    }


    public void write(DataOutputStream dout) throws IOException
    {
        type.writeEntry(dout);
        if ( type != ClockType.NOT_USED)
        {
            dout.writeLong(finishMSec);
        }
    }

}
