package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Buys tournament chips: count times one of the offered purchases (ChipPurchase's game number) of
 * the tournament; answered by BuyChipsStatusReply (2306) with the chips bought, 0 when refused.
 */
public class BuyChipsRequest extends TableClientRequest {
    public static final int ID = 2206;
    public int tournamentId;
    public int purchase;
    public int count;

    public BuyChipsRequest() {
    }

    public BuyChipsRequest(int tournamentId, int purchase, int count) {
        this.tournamentId = tournamentId;
        this.purchase = purchase;
        this.count = count;
    }

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        tournamentId = in.readInt();
        purchase = in.readInt();
        count = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(tournamentId);
        out.writeInt(purchase);
        out.writeInt(count);
    }

    public String toString() {
        return "TableClientRequest.BuyChips[" + tournamentId + ", " + purchase + ", " + count + "]";
    }
}
