package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks for the user's chips in a tournament; answered by BuyChipsDetailsReply (2307): the chips
 * bought so far and the user's chips in all.
 */
public class BuyChipsDetailsRequest extends TableClientRequest {
    public static final int ID = 2207;
    public int tournamentId;

    public BuyChipsDetailsRequest() {
    }

    public BuyChipsDetailsRequest(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int count() {
        return ID;
    }

    public void readFrom(DataInputStream in) throws IOException {
        tournamentId = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(tournamentId);
    }

    public String toString() {
        return "TableClientRequest.BuyChipsDetails[" + tournamentId + "]";
    }
}
