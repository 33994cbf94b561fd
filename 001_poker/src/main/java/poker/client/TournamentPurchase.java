/*
 * Tournament purchase record, decoded from a stream in the constructor and encoded by writeTo in
 * the same order. That order is a TournamentError, then the tournament id, maximum chip count and
 * chip limit as ints, then a mandatory flag. After that come a one-byte count with that many Money
 * credits, then a one-byte count with that many ChipPurchase items. Both lists are public and
 * getCredits returns the same list, so callers share the object's state and can change it.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TournamentPurchase {
    private TournamentError purchaseDataType;
    private int tournamentId; // id of the tournament
    private int maximumChipCount;
    private int chipLimit;
    private boolean mandatory;
    public List credits;
    public List purchaseItems;

    public TournamentPurchase(DataInputStream dataInputStream) throws IOException {
        purchaseDataType = TournamentError.read(dataInputStream);
        tournamentId = dataInputStream.readInt();
        maximumChipCount = dataInputStream.readInt();
        chipLimit = dataInputStream.readInt();
        mandatory = dataInputStream.readBoolean();
        credits = new ArrayList();
        // Counts are read as unsigned bytes, 0 to 255, and each entry is decoded by its own stream
        // constructor.
        int credits_count = dataInputStream.readUnsignedByte();
        for ( int i = 0 ; i < credits_count ; i++ ) {
            credits.add( new Money( dataInputStream ) );
        }
        int purchaseItems_count = dataInputStream.readUnsignedByte();
        purchaseItems = new ArrayList();
        for ( int i = 0 ; i < purchaseItems_count ; i++ )
            purchaseItems.add( new ChipPurchase( dataInputStream ) );
    }

    public List getCredits() {
        return credits;
    }

    public TournamentError getPurchaseDataType() {
        return purchaseDataType;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getPurchaseItemCount() - 1.
     */
    public ChipPurchase getPurchaseItem( int index ) {
        return (ChipPurchase) purchaseItems.get( index );
    }

    public int getPurchaseItemCount() {
        return purchaseItems.size();
    }

    public int getChipLimit() {
        return chipLimit;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Changes the first field that writeTo sends.
     */
    public void setPurchaseDataType( TournamentError purchaseDataType ) {
        this.purchaseDataType = purchaseDataType;
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer( "purchaseDataType = " );
        stringBuffer.append( purchaseDataType );
        stringBuffer.append( ", tournamentId = " );
        stringBuffer.append( tournamentId );
        stringBuffer.append( ", maximumChipCount = " );
        stringBuffer.append( maximumChipCount );

        stringBuffer.append( ", credits = " );
        stringBuffer.append( credits );

        stringBuffer.append( ", purchaseItems = " );
        stringBuffer.append( purchaseItems );

        return stringBuffer.toString();
    }

    public void writeTo( DataOutputStream dataOutputStream ) throws IOException {
        // Must stay the counterpart of TournamentError.read, which the constructor uses.
        purchaseDataType.writeEntry( dataOutputStream );
        dataOutputStream.writeInt( tournamentId );
        dataOutputStream.writeInt( maximumChipCount );
        dataOutputStream.writeInt( chipLimit );
        dataOutputStream.writeBoolean( mandatory );
        // writeByte keeps only the low 8 bits, so each list must hold at most 255 items for the
        // count to read back as written.
        dataOutputStream.writeByte( credits.size() );
        for ( Iterator iterator = credits.iterator() ; iterator.hasNext() ; )
            ( (Money) iterator.next() ).write( dataOutputStream );

        dataOutputStream.writeByte( purchaseItems.size() );
        for ( Iterator iterator1 = purchaseItems.iterator() ; iterator1.hasNext() ; )
            ( (ChipPurchase) iterator1.next() ).write( dataOutputStream );

    }

}
