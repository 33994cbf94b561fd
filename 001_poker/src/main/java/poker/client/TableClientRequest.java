package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Requests the table window sends to its table's server, ids 2201 to 2211: taking a seat, the
 * user's actions (buy-in, sitting out, betting) and chat. Any instance is also the factory of them
 * all.
 */
public abstract class TableClientRequest extends AbstractCounter {

    public SerialObject getSeat(int id) {
        switch (id) {
        case SitDown.ID:
            return new SitDown();
        case Act.ID:
            return new Act();
        case Chat.ID:
            return new Chat();
        case BuyChipsRequest.ID:
            return new BuyChipsRequest();
        case BuyChipsDetailsRequest.ID:
            return new BuyChipsDetailsRequest();
        default:
            return null;
        }
    }

    public int getCount() {
        return 2201;
    }

    public int getSize() {
        return 2211;
    }

    /** Take a seat; answered by TableServerReply.SitDownReply. */
    public static class SitDown extends TableClientRequest {
        public static final int ID = 2201;
        public int seat;

        public SitDown() {
        }

        public SitDown(int seat) {
            this.seat = seat;
        }

        public int count() {
            return ID;
        }

        public void readFrom(DataInputStream in) throws IOException {
            seat = in.readUnsignedByte();
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeByte(seat);
        }

        public String toString() {
            return "TableClientRequest.SitDown[" + seat + "]";
        }
    }

    /** The user's action: buy-in (5 with the amount), sit out (1), fold, check, call, bet, raise. */
    public static class Act extends TableClientRequest {
        public static final int ID = 2203;
        public PlayerAction action;

        public Act() {
        }

        public Act(PlayerAction action) {
            this.action = action;
        }

        public int count() {
            return ID;
        }

        public void readFrom(DataInputStream in) throws IOException {
            action = new PlayerAction(in);
        }

        public void writeTo(DataOutputStream out) throws IOException {
            action.write(out);
        }

        public String toString() {
            return "TableClientRequest.Act[" + action + "]";
        }
    }

    /** A chat line typed at the table. */
    public static class Chat extends TableClientRequest {
        public static final int ID = 2204;
        public String text;

        public Chat() {
        }

        public Chat(String text) {
            this.text = text;
        }

        public int count() {
            return ID;
        }

        public void readFrom(DataInputStream in) throws IOException {
            text = in.readUTF();
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(text);
        }

        public String toString() {
            return "TableClientRequest.Chat[" + text + "]";
        }
    }
}
