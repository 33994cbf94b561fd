package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Replies of a table's server to the table requests, ids 2301 to 2399 (request 22xx is answered
 * by reply 23xx). Any instance is also the factory of them all.
 */
public abstract class TableServerReply extends EventPayload {

    public SerialObject getSeat(int id) {
        switch (id) {
        case SitDownReply.ID:
            return new SitDownReply();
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

    public int getMessageId() {
        return 0;
    }

    public int count() {
        return getMessageId();
    }

    public void readFrom(DataInputStream in) throws IOException {
    }

    public void writeTo(DataOutputStream out) throws IOException {
    }

    /**
     * The answer to TableClientRequest.SitDown: whether the seat is now reserved for the user and
     * the amount the user may buy in with.
     */
    public static class SitDownReply extends TableServerReply {
        public static final int ID = 2301;
        public boolean granted;
        public ChipAmount buyIn = ChipAmount.ZERO;

        public int getMessageId() {
            return ID;
        }

        public void readFrom(DataInputStream in) throws IOException {
            granted = in.readBoolean();
            buyIn = new ChipAmount(in);
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeBoolean(granted);
            buyIn.writeTo(out);
        }

        public String toString() {
            return "TableServerReply.SitDownReply[" + granted + ", " + buyIn + "]";
        }
    }
}
