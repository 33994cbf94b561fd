/*
 * Holds one record that is read from and written to a binary stream: an int id, a kind byte, name
 * strings for kind 0, and for every kind except 1 a packed position, a bet, an index and an
 * ActionSequence2. readFrom and writeTo mirror each other field by field, so a change to one must
 * be made to the other. copyFrom takes only position, bet, index and actions, and leaves id, kind,
 * names and seat alone.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActionRecord implements Cloneable
{
    private int kind;
    private int id;
    /**
     * Kept as a boxed copy of id; readFrom refreshes it right after reading id.
     */
    private Object boxedId = new Integer(0);
    private String nickname = ""
        , firstName = ""
        , lastName = "";
    private int row
      , col
      , bet;
    private int index;
    private ActionSequence2 actions;
    /**
     * Seat stays -1 until setSeat is called; it is neither serialized nor compared in equals.
     */
    private int seat = -1;
    
    public final Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch(CloneNotSupportedException x) {
            // Object.clone cannot throw here because the class implements Cloneable; the copy is
            // shallow, so both records share one ActionSequence2.
            throw new RuntimeException(x.toString());
        }
        return clone;
    }
    public boolean equals(Object obj) {
        if(!(obj instanceof ActionRecord))
            return false;
        ActionRecord arec = (ActionRecord)obj;
        // Kind and seat are not compared, and actions must be non-null on this record for the
        // comparison to complete.
        return id == arec.id
            && nickname.equals(arec.nickname)
            && firstName.equals(arec.firstName)
            && lastName.equals(arec.lastName)
            && row == arec.row
            && col == arec.col
            && bet == arec.bet
            && index == arec.index
            && actions.equals(arec.actions);
    }
    public int getBet() { return bet; }
    public String getDisplayName() { return firstName + ", " + lastName; }
    public int getIndex() { return index; }
    public ActionSequence2 getActions() { return actions; }
    public int getSeat() { 
    	return this.seat;
    }
    public int getCol() { return col; }
    public String getSlotName() {
        // Row -1 means no slot; otherwise both parts are shown 1-based, so row 2, col 3 gives "3 -
        // 4".
        return row == -1 ? "-----" 
            : new StringBuffer()
              .append(row+1)
              .append(" - ")
              .append(col+1)
              .toString();
    }
    public int getRow() { return row; }
    public int getId() { return id; }
    public int getKind() { return kind; }
    public String getNickname() { return nickname; }
    public boolean isUnset() { return bet == -1; }
    
    public void readFrom(DataInputStream in) throws IOException {
        id = in.readInt();
        boxedId = new Integer(id);
        // Kind 0 carries three names; kind 1 ends right after this byte; any other kind goes on to
        // the position block.
        kind = in.readUnsignedByte();
        if(kind == 0) {
            nickname = in.readUTF();
            firstName = in.readUTF();
            lastName = in.readUTF();
        }
        if(kind != 1) {
            int pos = in.readUnsignedShort();
            // Position 0 means no slot (row -1, col 99); otherwise pos = (row+1)*10 + col, so 34
            // decodes to row 2, col 4, and col only round-trips for 0..9.
            if(pos == 0) {
                row = -1;
                col = 99;
            } else {
                row = pos/10 -1;
                col = pos%10;
            }
    		bet = in.readInt();
            // Index is sent shifted up by one, so a wire value of 0 gives -1.
            index = in.readUnsignedShort() - 1;
            // A fresh sequence is needed because ActionSequence2.readFrom adds to its existing
            // entries.
            actions = new ActionSequence2();
            actions.readFrom(in);
        }
    }
    
    public void setSeat(int seat) {
    	
    	this.seat = seat;
    }
    public void copyFrom(ActionRecord other) {
        row = other.getRow();
        col = other.getCol();
        bet = other.getBet();
        index = other.getIndex();
        // The other record's ActionSequence2 is shared by reference, not copied.
        actions = other.getActions();
    }
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(id);
        out.writeByte(kind);
        if(kind == 0) {
            out.writeUTF(nickname);
            out.writeUTF(firstName);
            out.writeUTF(lastName);
        }
        if(kind != 1) {
            // No slot is written as 0 and col is dropped; readFrom restores col as 99.
            if(row == -1) {
                out.writeShort(0);
            } else {
                out.writeShort((row + 1) * 10 + col);
            }
    		out.writeInt(bet);
            out.writeShort(index + 1);
            // Actions must be non-null here for every kind except 1.
            actions.writeTo(out);
        }
    }
}
