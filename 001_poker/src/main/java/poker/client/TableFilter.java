/*
 * Decides which tournament tables to show, using either one of the preset FilterType kinds or a
 * CUSTOM kind paired with a seat count. matches applies the kind to a table's game type, seat
 * count and state. write and the stream constructor exchange the kind followed by the value as an
 * unsigned short.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TableFilter {

    public final static TableFilter ALL = new TableFilter(FilterType.ALL);
    public final static TableFilter SCHEDULED = new TableFilter(
            FilterType.SCHEDULED);
    public final static TableFilter SIT_AND_GO = new TableFilter(
            FilterType.SIT_AND_GO);
    public final static TableFilter COMPLETED = new TableFilter(
            FilterType.COMPLETED);
    public final static TableFilter NONE = new TableFilter(FilterType.NONE);

    private final FilterType type;
    private final int value;

    // ------------------------------------------------------------------------

    public TableFilter(int value) {
        this.type = FilterType.CUSTOM;
        // The seat count is clamped to 0..0xFFFF so it fits the unsigned short written by write;
        // 70000 becomes 65535.
        if (value < 0)
            value = 0;
        if (value > 0xFFFF)
            value = 0xFFFF;
        this.value = value;
    }

    public TableFilter(DataInputStream input) throws IOException {
        this.type = FilterType.read(input);
        // Reads in the same order write uses. An unsigned short is already 0..65535, so no clamp
        // is needed.
        this.value = input.readUnsignedShort();
    }

    public TableFilter(FilterType type) {
        // CUSTOM needs a seat count, which only the int constructor supplies; the preset kinds get
        // value 0.
        if (type == FilterType.CUSTOM)
            throw new IllegalArgumentException(
                    "EXTRA type needs a second parameter");
        this.type = type;
        this.value = 0;
    }

    // ------------------------------------------------------------------------

    public int getValue() {
        return value;
    }

    /**
     * Tells whether a table with the given game type, seat count and state
     * passes this filter. States 1 and 7 are accepted only by COMPLETED.
     */
    public boolean matches(final GameType gameType, final int numberOfSeats,
            final int state) {
        // NONE rejects every table. COMPLETED takes exactly states 1 and 7, which every other kind
        // excludes.
        if (type == FilterType.NONE)
            return false;
        if (type == FilterType.ALL)
            return state != 1
                    && state != 7;
        if (type == FilterType.SCHEDULED)
            return gameType == GameType.SCHEDULED
                    && state != 1
                    && state != 7;
        if (type == FilterType.SIT_AND_GO)
            return gameType == GameType.SIT_AND_GO
                    && state != 1
                    && state != 7;
        if (type == FilterType.COMPLETED)
            return state == 1
                    || state == 7;
        // CUSTOM accepts scheduled or sit-and-go tables outside states 1 and 7 whose seat count
        // equals value; value 6 matches six-seat tables only.
        if (type == FilterType.CUSTOM)
            return (gameType == GameType.SCHEDULED || gameType == GameType.SIT_AND_GO)
                    && state != 1
                    && state != 7
                    && numberOfSeats == value;
        return true;
    }

    public boolean matches(final TournamentRecord tournamentRecord) {
        // The record's getLimit result is passed in as the game type.
        return matches(tournamentRecord.getLimit(), tournamentRecord
                .getSeatCount(), tournamentRecord.getState());
    }

    public String toString() {
        return type + "," + value;
    }

    public void write(DataOutputStream output) throws IOException {
        type.writeEntry(output);
        output.writeShort(value);
    }
}
