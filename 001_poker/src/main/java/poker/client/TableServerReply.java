package poker.client;

/**
 * Base of the replies to a table's requests (ids 2301 to 2399). Any instance is also the factory
 * of them all.
 */
public abstract class TableServerReply extends EventPayload {

    public SerialObject getSeat(int id) {
        switch (id) {
        case 2302:
            return new ReclaimSeatReply();
        case 2305:
            return new UnreserveSeatReply();
        case 2306:
            return new BuyChipsStatusReply();
        case 2307:
            return new BuyChipsDetailsReply();
        default:
            return null;
        }
    }

    public int getCount() {
        return 2301;
    }

    public int getSize() {
        return 2399;
    }
}
