/*
 * Defines the fixed set of eleven tournament error entries. read() decodes one from a stream by
 * passing valueList to ListEntry.readEntry, and values() returns that same list. The order of the
 * values array is the order of valueList.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
* Represents valid tournament errors
*/
public class TournamentError extends ListEntry {


    public static final TournamentError UNDEFINED =
        new TournamentError("UNDEFINED");
    public static final TournamentError REBUY_PERIOD_HAS_ENDED =
        new TournamentError("REBUY_PERIOD_HAS_ENDED");
    public static final TournamentError PURCHASE_MORE_CHIPS =
        new TournamentError("PURCHASE_MORE_CHIPS");
    public static final TournamentError YOU_HAVE_LOST_ALL_YOU_CHIPS =
        new TournamentError("YOU_HAVE_LOST_ALL_YOU_CHIPS");
    public static final TournamentError YOU_HAVE_BEEN_ELIMINATED =
        new TournamentError("YOU_HAVE_BEEN_ELIMINATED");
    public static final TournamentError THIS_IS_A_FREEZE_OUT_TOURNAMENT =
        new TournamentError("THIS_IS_A_FREEZE_OUT_TOURNAMENT");
    public static final TournamentError NO_PURCHASES_ALLOWED_NOW =
        new TournamentError("NO_PURCHASES_ALLOWED_NOW");
    public static final TournamentError TOURNAMENT_HAS_FINISHED =
        new TournamentError("TOURNAMENT_HAS_FINISHED");
    public static final TournamentError UNABLE_TO_PURCHASE =
        new TournamentError("UNABLE_TO_PURCHASE");
    /**
     * The id string differs in spelling from the field name, so code that matches on the id must
     * use the string exactly as written here.
     */
    public static final TournamentError YOU_HAVE_ALREADY_BEEN_ELIMINATED =
        new TournamentError("YOU_HAVE_ALREDY_BEEN_ELIMINATED");
    public static final TournamentError UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT =
        new TournamentError("UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT");

    /**
     * The array is public and not copied: Arrays.asList is backed by it, so assigning an element
     * here also changes what valueList and read() see.
     */
    public static final TournamentError[] values = new TournamentError[] {
        UNDEFINED,
        REBUY_PERIOD_HAS_ENDED,
        PURCHASE_MORE_CHIPS,
        YOU_HAVE_LOST_ALL_YOU_CHIPS,
        YOU_HAVE_BEEN_ELIMINATED,
        THIS_IS_A_FREEZE_OUT_TOURNAMENT,
        NO_PURCHASES_ALLOWED_NOW,
        TOURNAMENT_HAS_FINISHED,
        UNABLE_TO_PURCHASE,
        YOU_HAVE_ALREADY_BEEN_ELIMINATED,
        UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT
    };
    
    public static final List valueList =
        Collections.unmodifiableList(Arrays.asList(values));

    /**
     * Create
     */
    public TournamentError(String id)
    {
        super(id);
    }

    public List values()
    {
        return valueList;
    }

    /**
     * The cast succeeds when readEntry returns an element of the list it is given, and every
     * element of valueList is a TournamentError.
     */
    public static TournamentError read(DataInputStream din)
            throws IOException {
        return (TournamentError) ListEntry.readEntry(din, valueList);
    }


}
