/*
 * Lobby table record in three wire forms chosen by type: 0 carries every field, 1 only the id and
 * flags, and 2 the id, flags, action fields and position fields. It is built from a SeatInfo, from
 * an id alone as a type 1 placeholder, or from a stream. write emits the same layout the stream
 * constructor reads. merge lets a type 2 record refresh the action fields of an existing record,
 * and setPosition overrides the player's place.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TableUpdate
{
    private int type;
    private final int updateId;
    private byte flags;
    private final String description;
    private final int tableId;
    private final int gameType;
    private final int limit;
    private final ChipAmount primaryCards;
    private final ChipAmount secondaryCards;
    private final int seatIndex;
    private final NameFilter betting;
    private int actionCode;
    private ChipAmount actionCards;
    private int amount;
    private int seatCount;
    private int playerIndex;

    /**
     * The argument becomes updateId, not seatIndex. Every other field gets the same -1 or null
     * placeholders that a type 1 read produces, and flags stays 0.
     */
    public TableUpdate(int seatIndex) {
        this.updateId = seatIndex;
        this.type = 1;
        this.description = null;
        this.tableId = -1;
        this.gameType = -1;
        this.limit = -1;
        this.primaryCards = null;
        this.secondaryCards = null;
        this.seatIndex = -1;
        this.betting = NameFilter.ALL;
        this.actionCode = -1;
        this.actionCards = null;
        this.amount = -1;
        this.seatCount = -1;
        this.playerIndex = -1;
    }

    /**
     * A full (type 0) entry for a lobby table: the table's placement gives game, money, limit,
     * stakes and seats, position the players, offset the percentage seeing the flop, weight the
     * number waiting and cards the average pot. The user's own place in line is not in the lobby
     * entry; it comes from the waiting-list reply (setPosition).
     */
    public TableUpdate(SeatInfo table) {
        Placement placement = table.getInfo();
        this.type = 0;
        this.updateId = table.getId();
        // Puts the group in the upper four bits: group 3 gives 0x30, while group 8 gives 128,
        // which the byte cast turns into -128.
        this.flags = (byte) (table.getGroup() << 4);
        this.description = table.getName();
        this.tableId = placement.getSpan();
        this.gameType = placement.getLane();
        this.limit = placement.getLevel();
        this.primaryCards = placement.getHead();
        this.secondaryCards = placement.getTail();
        this.seatIndex = placement.getOrder();
        this.betting = table.getFilter();
        this.actionCode = table.getPosition();
        this.actionCards = table.getCards();
        this.amount = table.getOffset();
        this.seatCount = table.getWeight();
        this.playerIndex = -1;
    }

    public TableUpdate(DataInputStream stream) throws IOException {
        // Read as a signed byte; any value other than 0, 1 or 2 reaches the default branch and
        // throws.
        this.type = stream.readByte();

        switch(this.type) {
            case 0:
                this.updateId = stream.readInt();
                this.flags = stream.readByte();
                this.description = stream.readUTF();
                // Unsigned reads give 0 to 255, matching the writeByte calls in write.
                this.tableId = stream.readUnsignedByte();
                this.gameType = stream.readUnsignedByte();
                this.limit = stream.readUnsignedByte();
                this.primaryCards = new ChipAmount(stream);
                this.secondaryCards = new ChipAmount(stream);
                this.seatIndex = stream.readUnsignedByte();
                // When the flag is false, nothing more is read for this field and NameFilter.ALL
                // is used.
                if (stream.readBoolean()) {     // has betting data
                    this.betting = new NameFilter(stream);
                } else {
                    this.betting = NameFilter.ALL;
                }

                this.actionCode = stream.readUnsignedByte();
                this.actionCards = new ChipAmount(stream);
                this.amount = stream.readUnsignedByte();
                this.seatCount = stream.readUnsignedByte();
                // A wire value of 0 becomes -1, which isPlayerPresent and describePosition treat
                // as no position.
                this.playerIndex = stream.readUnsignedByte() - 1; // starts at 1
                break;

            case 1:
                this.updateId = stream.readInt();
                this.flags = stream.readByte();
                // Type 1 carries nothing beyond the id and flags, so every other field gets its -1
                // or null placeholder.
                this.description = null;
                this.tableId = -1;
                this.gameType = -1;
                this.limit = -1;
                this.primaryCards = null;
                this.secondaryCards = null;
                this.seatIndex = -1;
                this.betting = NameFilter.ALL;
                this.actionCode = -1;
                this.actionCards = null;
                this.amount = -1;
                this.seatCount = -1;
                this.playerIndex = -1;
                break;

            case 2:
                this.updateId = stream.readInt();
                this.flags = stream.readByte();
                this.description = null;
                this.tableId = -1;
                this.gameType = -1;
                this.limit = -1;
                this.primaryCards = null;
                this.secondaryCards = null;
                this.seatIndex = -1;
                this.betting = NameFilter.ALL;
                // Read signed here, unlike the unsigned read for type 0, so wire bytes 128 to 255
                // come back negative.
                this.actionCode = stream.readByte();
                this.actionCards = new ChipAmount(stream);
                this.amount = stream.readUnsignedByte();
                this.seatCount = stream.readUnsignedByte();
                this.playerIndex = stream.readUnsignedByte()-1;
                break;

            default:
                throw new IllegalStateException("Unknown update type " + this.type);
        }
    }

    /**
     * Only a type 2 argument changes anything. It copies the action fields, sharing the ChipAmount
     * reference, into this record and returns this so calls can be chained; any other type returns
     * this unchanged.
     */
    public TableUpdate merge(TableUpdate tableupdatedata) {
        if (tableupdatedata.type == 2) {
            this.actionCode = tableupdatedata.actionCode;
            this.actionCards = tableupdatedata.actionCards;
            this.amount = tableupdatedata.amount;
            this.seatCount = tableupdatedata.seatCount;
            this.playerIndex = tableupdatedata.playerIndex;
        }

        return this;
    }

    public Placement toTablePosition() {
        return new Placement(this.gameType, this.tableId, this.limit, this.primaryCards, this.secondaryCards, this.seatIndex);
    }

    public ChipAmount getSecondaryCards() {
        return this.secondaryCards;
    }

    public ChipAmount getPrimaryCards() {
        // When limit is 1, the stored amount is divided by 2 through ChipAmount.divide;
        // getPrimaryCardSet returns it undivided. Type 1 and 2 records have limit -1 and a null
        // field, so they return null.
        return limit == 1 ? primaryCards.divide(2L) : primaryCards;
    }

    public int getGameType() {
        return this.gameType;
    }

    public int getTableId() {
        return tableId;
    }

    public ChipAmount getPrimaryCardSet() {
        return primaryCards;
    }

    public byte getFlags() {
        return this.flags;
    }

    public NameFilter getBettingState() {
        return this.betting;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isLastAction() {
        // True when actionCode is at least seatIndex; e.g. 6 against 6 is true and 5 against 6 is
        // false. Type 1 and 2 records have seatIndex -1, so any non-negative code counts.
        return this.actionCode >= this.seatIndex;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getAmount() {
        return this.amount;
    }

    public ChipAmount getActionCards() {
        return this.actionCards;
    }

    public int getActionCode() {
        return this.actionCode;
    }

    public int getUpdateId() {
        return this.updateId;
    }

    public int getSeatIndex() {
        return this.seatIndex;
    }

    public int getType() {
        return type;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public int getPlayerIndex() {
        return playerIndex;
    }

    /**
     * Erzeugt eine Spielerpositionsbeschreibung.
     */
    public String describePosition() {
        int players = getSeatCount();
        int number = getPlayerIndex();
        // A seatCount of 0 gives an empty string, and no player index gives the bare count.
        // Otherwise the result is a one-based place: playerIndex 2 with seatCount 7 gives "3 of
        // 7". A type 1 record, with both fields -1, yields "-1".
        if (seatCount == 0) {
            return "";
        } else if (playerIndex == -1) {
            return String.valueOf(players);
        } else {
            return new StringBuffer()
                    .append(playerIndex+1)
                    .append(" of ")
                    .append(seatCount)
                    .toString();
        }
    }

    public boolean isPlayerPresent() {
        return playerIndex != -1;
    }

    /**
     * Changes which blocks write emits; switching a record with a null description or null amounts
     * to type 0 makes write fail.
     */
    public void setType(int i) {
        this.type = i;
    }

    /**
     * Expects a zero-based index, since write adds 1 and the reader subtracts it; returns this for
     * chaining.
     */
    public TableUpdate setPosition(int playerIndex, int seatCount) {
        this.playerIndex = playerIndex;
        this.seatCount = seatCount;
        return this;
    }

    /**
     * Writes the table information to the stream.
     */
    public void write(DataOutputStream dataoutputstream) throws IOException {
        // Field order mirrors the stream constructor: type, id and flags, then the type 0 block,
        // then the action block for any type other than 1.
        dataoutputstream.writeByte(this.type);
        dataoutputstream.writeInt(this.updateId);
        dataoutputstream.writeByte(this.flags);

        if (this.type == 0) {
            dataoutputstream.writeUTF(this.description);
            // writeByte keeps only the low 8 bits, so values 0 to 255 round trip, while -1 is sent
            // as 0xFF and reads back as 255.
            dataoutputstream.writeByte(this.tableId);
            dataoutputstream.writeByte(this.gameType);
            dataoutputstream.writeByte(this.limit);
            this.primaryCards.writeTo(dataoutputstream);
            this.secondaryCards.writeTo(dataoutputstream);
            dataoutputstream.writeByte(this.seatIndex);

            // An empty filter writes false and is read back as NameFilter.ALL.
            dataoutputstream.writeBoolean(!this.betting.isEmpty());

            if (!this.betting.isEmpty()) {
                this.betting.writeTo(dataoutputstream);
            }
        }

        if (this.type != 1) {
            dataoutputstream.writeByte(this.actionCode);
            this.actionCards.writeTo(dataoutputstream);
            dataoutputstream.writeByte(this.amount);
            dataoutputstream.writeByte(this.seatCount);
            // Adds back the 1 the reader subtracted, so no position (-1) goes out as 0.
            dataoutputstream.writeByte(this.playerIndex+1);
        }
    }

    /**
     * Type 1 and 2 records have no description, so they print as # and the id followed by null.
     */
    public String toString() {
        return "#"+this.updateId+" "+this.description;
    }
}
