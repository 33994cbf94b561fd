/*
 * Holds one chip purchase option for a game, read from and written to a binary stream. The
 * constructor and write use the same field order: game number, purchase type, four ints for chip
 * counts and limits, a flag byte, the optional cost and fee, the two purchase counts, the state
 * and the priority. The two must therefore be changed together, or streams written by one side
 * will be misread by the other.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChipPurchase {

    private final int gameNumber;
    private final BuyInType purchaseType;
    private int chipCount;
    private final int minCount;
    private final int maxCount;
    private final int maxChips;
    /**
     * Null when the stream's flag byte lacked bit 2; fee below likewise depends on bit 1.
     */
    private final Money costIncludingFee;
    private final Money fee;
    private final int performedPurchases;
    private final int maxAllowedPurchases;
    private final PurchaseState state;
    private final int priority;

    public ChipPurchase(DataInputStream datainputstream) throws IOException {
        gameNumber = datainputstream.readInt();
        purchaseType = BuyInType.readFrom(datainputstream);
        chipCount = datainputstream.readInt();
        minCount = datainputstream.readInt();
        maxCount = datainputstream.readInt();
        maxChips = datainputstream.readInt();
        // flag bits: 2 = cost present, 1 = fee present
        int i = datainputstream.readUnsignedByte();
        // A cleared flag means the value is absent and no bytes are read for it. When both are
        // present, the fee follows the cost in the stream.
        if((i & 2) == 0) {
            costIncludingFee = null;
        } else {
            costIncludingFee = new Money(datainputstream);
        }
        if((i & 1) == 0) {
            fee = null;
        } else {
            fee = new Money(datainputstream);
        }
        performedPurchases = datainputstream.readInt();
        maxAllowedPurchases = datainputstream.readInt();
        state = PurchaseState.readState(datainputstream);
        priority = datainputstream.readInt();
    }

    public int getChipCount() {
        return chipCount;
    }

    public int getMaxChips() {
        return maxChips;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxAllowedPurchases() {
        return maxAllowedPurchases;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getPerformedPurchases() {
        return performedPurchases;
    }

    public int getGameNumber() {
        return gameNumber;
    }

    public BuyInType getPurchaseType() {
        return purchaseType;
    }

    public PurchaseState getState() {
        return state;
    }

    /**
     * Returns null when the stream carried no cost.
     */
    public Money getCostIncludingFee() {
        return costIncludingFee;
    }

    /**
     * gameNumber, maxChips and priority are not printed, and fee may show as null.
     */
    public String toString() {
        return new StringBuffer("[purchaseType=").append(purchaseType).append(", chipCount=").append(chipCount).append(", minCount=").append(minCount).append(", maxCount=").append(maxCount).append(", costIncludingFee=").append(costIncludingFee).append(", fee=").append(fee).append(", performedPurchases=").append(performedPurchases).append(", maxAllowedPurchases=").append(maxAllowedPurchases).append(", state=").append(state).append("]").toString();
    }

    public void write(DataOutputStream dataoutputstream) throws IOException {
        dataoutputstream.writeInt(gameNumber);
        purchaseType.writeEntry(dataoutputstream);
        dataoutputstream.writeInt(chipCount);
        dataoutputstream.writeInt(minCount);
        dataoutputstream.writeInt(maxCount);
        dataoutputstream.writeInt(maxChips);
        // Builds the flag byte the constructor reads. For example, cost present and fee absent
        // gives 2+0=2, and both present gives 2+1=3.
        dataoutputstream.writeByte((costIncludingFee == null ? 0 : 2) + (fee == null ? 0 : 1));
        if(costIncludingFee != null) {
            costIncludingFee.write(dataoutputstream);
        }
        if(fee != null) {
            fee.write(dataoutputstream);
        }
        dataoutputstream.writeInt(performedPurchases);
        dataoutputstream.writeInt(maxAllowedPurchases);
        // Writes the state in the ListEntry form that PurchaseState.readState parses when the
        // constructor reads it back.
        state.writeEntry(dataoutputstream);
        dataoutputstream.writeInt(priority);
    }

}
