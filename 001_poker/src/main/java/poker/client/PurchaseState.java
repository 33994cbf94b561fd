/*
 * Fixed set of four purchase states, each a named ListEntry. readState decodes one from a stream
 * by passing the ordered stateList to readEntry, and values returns that same list.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PurchaseState extends ListEntry {

    public static final PurchaseState ACTIVE = new PurchaseState("ACTIVE");
    public static final PurchaseState TOO_MANY_CHIPS = new PurchaseState("TOO_MANY_CHIPS");
    public static final PurchaseState INSUFFICIENT_FUNDS = new PurchaseState("INSUFFICIENT_FUNDS");
    public static final PurchaseState ALL_PURCHASES_DONE = new PurchaseState("ALL_PURCHASES_DONE");
    private static final PurchaseState allStates[];
    public static final List stateList;

    
    public PurchaseState(String name) {
        super(name);
    }

    
    public static PurchaseState readState(DataInputStream datainputstream) throws IOException {
        return (PurchaseState)readEntry(datainputstream, stateList);
    }

    public List values() {
        return stateList;
    }

    
    static {
        // stateList is built from this array in this order and cannot be modified afterwards.
        allStates = (new PurchaseState[] { ACTIVE, TOO_MANY_CHIPS, INSUFFICIENT_FUNDS, ALL_PURCHASES_DONE });
        stateList = Collections.unmodifiableList(Arrays.asList(allStates));
    }
}
