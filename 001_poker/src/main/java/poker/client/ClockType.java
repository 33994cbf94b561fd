/*
 * Defines a fixed set of four clock types, kept in valueList in the order of the values array.
 * read() decodes one type from a stream by passing valueList to ListEntry.readEntry.
 * TournamentClock compares against these constants with ==, so it depends on getting back these
 * same instances.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
* Represents a type of clock
*/
public class ClockType extends ListEntry {

    public static ClockType NOT_USED = new ClockType("NOT USED");
    public static ClockType RUNNING = new ClockType("RUNNING");
    public static ClockType WAITING = new ClockType("WAITING");
    public static ClockType PAUSED = new ClockType("PAUSED");

    private static final ClockType[] values = new ClockType[] {
        NOT_USED,
        RUNNING,
        WAITING,
        PAUSED
    };
    public static final List valueList =
        Collections.unmodifiableList(Arrays.asList(values));

    /**
     * Create
     */
    public ClockType(String id)
    {
        super(id);
    }

    public final List values()
    {
        return valueList;
    }

    public static ClockType read(DataInputStream din) throws IOException
    {
        return (ClockType) ListEntry.readEntry(din, valueList);
    }
}
