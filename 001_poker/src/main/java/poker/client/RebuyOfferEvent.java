package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server's offer of a tournament's rebuy and add-on (a TournamentPurchase) to the user. The
 * tree has no id for it; it takes 314511, the next free server-to-client id of the tournament
 * messages.
 */
public class RebuyOfferEvent extends EventFactory {
    public static final int ID = 314511;

    private TournamentPurchase purchase;

    public RebuyOfferEvent() {
    }

    public int count() {
        return ID;
    }

    public TournamentPurchase getPurchase() {
        return purchase;
    }

    public void readFrom(DataInputStream in) throws IOException {
        purchase = new TournamentPurchase(in);
    }

    public void writeTo(DataOutputStream out) throws IOException {
        purchase.writeTo(out);
    }

    public String toString() {
        return "TournamentEvent.RebuyOffer[ " + purchase + " ]";
    }
}
