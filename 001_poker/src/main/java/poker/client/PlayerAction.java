/*
 * Holds one player action as an id, an optional player amount, an optional extra amount and, for
 * discard actions, a bit mask of discarded cards, and converts it to and from a compact binary
 * form. The constructors check ids against -3..63 and amounts against ChipAmount.ZERO..MAX_VALUE.
 * The stream constructor and write mirror each other: first a leading byte with two presence flags
 * and the id, then any amounts, then a discard byte for ids 16 and 28. Absent amounts are stored
 * as null but the getters report them as zero. equals and hashCode compare the id and the amounts
 * only.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerAction {

    /**
     * Range -3..63. Only 0..63 fit the six id bits of the leading byte, so negative ids can exist
     * in memory but cannot be written.
     */
    private final int actionId;

    /**
     * Null means no amount was given. For hasPlayerAmount, the presence bit and equals this
     * differs from an explicit zero, though getPlayerAmount returns ZERO in both cases.
     */
    private final ChipAmount playerAmount;

    private final ChipAmount extraAmount;

    /**
     * -1 means no discard mask; otherwise it holds a value in 0..255 that fits the single discard
     * byte.
     */
    private final int discardedCards;

    // ------------------------------------------------------------

    /** Constructs an <code>PlayerAction</code>. */
    public PlayerAction(final int actionId) {
        checkRange("actionId", actionId, -3, 63);
        this.actionId = actionId;
        this.playerAmount = null;
        this.extraAmount = null;
        this.discardedCards = -1;
    }

    /** Constructs an <code>PlayerAction</code>. */
    public PlayerAction(final int actionId, final int discardedCards) {
        checkRange("actionId", actionId, -3, 63);
        // Masks above 0xff are rejected because write emits the mask as one byte.
        checkRange("discardedCards", discardedCards, 0x0, 0xff);
        this.actionId = actionId;
        this.discardedCards = discardedCards;
        this.playerAmount = null;
        this.extraAmount = null;
    }

    /** Constructs a <code>PlayerAction</code> with a player amount. */
    public PlayerAction(final int actionId, final ChipAmount amount) {
        checkRange("actionId", actionId, -3, 63);
        // The amount must lie within ChipAmount.ZERO..MAX_VALUE.
        checkAmountRange("playerAmount", amount, ChipAmount.ZERO, ChipAmount.MAX_VALUE);
        this.actionId = actionId;
        this.playerAmount = amount;
        this.extraAmount = null;
        this.discardedCards = -1;
    }

    /** Constructs a <code>PlayerAction</code> from the data in a DataInputStream. */
    public PlayerAction(final DataInputStream input) throws IOException {
        // Bit 7 flags a player amount, bit 6 flags an extra amount, and bits 0-5 hold the id. For
        // example, 0xC6 gives both amounts and id 6.
        final int actionByte = input.readUnsignedByte();
        final boolean hasPlayerAmount = (actionByte & 0x80) != 0;
        final boolean hasExtraAmount = (actionByte & 0x40) != 0;
        this.actionId = actionByte & 0x3f;
        if (hasPlayerAmount)
            this.playerAmount = new ChipAmount(input);
        else
            this.playerAmount = null;
        // The extra amount follows the player amount on the stream, matching the order used by
        // write.
        if (hasExtraAmount)
            this.extraAmount = new ChipAmount(input);
        else
            this.extraAmount = null;
        // Ids 16 and 28, shown by toString as DISCARD and SELECT_DISCARD, carry one extra byte
        // holding the discard mask.
        if (actionId == 16 || actionId == 28)
            this.discardedCards = input.readUnsignedByte();
        else
            this.discardedCards = -1;
        // The id was masked to 0..63, so this check always passes here; the amount checks can
        // still reject decoded values.
        checkRange("actionId", actionId, -3, 63);
        if (playerAmount != null)
            checkAmountRange("playerAmount", playerAmount, ChipAmount.ZERO, ChipAmount.MAX_VALUE);
        if (extraAmount != null)
            checkAmountRange("extraAmount", extraAmount, ChipAmount.ZERO, ChipAmount.MAX_VALUE);
    }

    // ------------------------------------------------------------

    /**
     * Returns <code>true</code> if this <code>PlayerAction</code> equals the
     * specified object.
     */
    public boolean equals(final Object other) {
        // discardedCards is not compared, so two actions that differ only in their masks are
        // equal.
        if (other == this)
            return true;
        if (other instanceof PlayerAction) {
            final PlayerAction action = (PlayerAction) other;
            if (this.actionId == action.actionId) {
                if (this.playerAmount == null) {
                    if (action.playerAmount != null)
                        return false;
                } else if (!this.playerAmount.equals(action.playerAmount))
                    return false;
                if (this.extraAmount == null) {
                    if (action.extraAmount != null)
                        return false;
                } else if (!this.extraAmount.equals(action.extraAmount))
                    return false;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /** Returns the action id. */
    public int getActionId() {
        return actionId;
    }

    /** Returns the discarded cards as a bit mask. */
    public int getDiscardedCards() {
        return discardedCards;
    }

    /** Returns the extra amount, if set, otherwise zero. */
    public ChipAmount getExtraAmount() {
        if (extraAmount != null)
            return extraAmount;
        else
            return ChipAmount.ZERO;
    }

    /** Returns the player amount, if set, otherwise zero. */
    public ChipAmount getPlayerAmount() {
        if (playerAmount != null)
            return playerAmount;
        else
            return ChipAmount.ZERO;
    }

    /**
     * Returns the total amount (player amount + extra amount), <i>den samlade
     * summan f\u00F6r insats + eventuell till\u00E4ggsinsats</i>.
     */
    public ChipAmount getTotalAmount() {
        return getPlayerAmount().add(getExtraAmount());
    }

    /**
     * Returns <code>true</code> if this PlayerAction is associated with an
     * extra amount.
     */
    public boolean hasExtraAmount() {
        return extraAmount != null;
    }

    /**
     * Returns <code>true</code> if this PlayerAction is associated with a
     * player amount.
     */
    public boolean hasPlayerAmount() {
        return playerAmount != null;
    }

    /**
     * Returns a hash code value for the <code>PlayerAction</code>
     */
    public int hashCode() {
        // Uses the same fields as equals, so equal actions get equal hash codes; absent amounts
        // add nothing to the code.
        int code = 17;
        code = 37 * code + actionId;
        if (playerAmount != null)
            code = 37 * code + playerAmount.hashCode();
        if (extraAmount != null)
            code = 37 * code + extraAmount.hashCode();
        return code;
    }

    /**
     * Returns a <code>String</code> representation of the
     * <code>PlayerAction</code>
     */
    public String toString() {
        String s = "";
        // Ids without a case, such as 10, 17 or -2, leave the name empty.
        switch (actionId) {
        case 0:
            s = "NONE";
            break;
        case 1:
            s = "SITOUT";
            break;
        case 2:
            s = "FOLD";
            break;
        case 3:
            s = "CHECK";
            break;
        case 4:
            s = "CALL";
            break;
        case 5:
            s = "BET";
            break;
        case 6:
            s = "RAISE";
            break;
        case 7:
            s = "SMALLBLIND";
            break;
        case 8:
            s = "BIGBLIND";
            break;
        case 9:
            s = "SMALLANDBIGBLIND";
            break;
        case 11:
            s = "ALLIN";
            break;
        case 12:
            s = "MUCKCARDS";
            break;
        case 13:
            s = "SHOWCARDS";
            break;
        case 14:
            s = "ANTE";
            break;
        case 15:
            s = "BRINGIN";
            break;
        case 16:
            s = "DISCARD";
            break;
        case -1:
            s = "DISCONNECTED";
            break;
        case 20:
            s = "SELECT_NONE";
            break;
        case 21:
            s = "SELECT_FOLD";
            break;
        case 22:
            s = "SELECT_FOLDCHECK";
            break;
        case 23:
            s = "SELECT_CHECK";
            break;
        case 24:
            s = "SELECT_BET";
            break;
        case 25:
            s = "SELECT_CALL";
            break;
        case 26:
            s = "SELECT_RAISE";
            break;
        case 27:
            s = "SELECT_ALLIN";
            break;
        case 28:
            s = "SELECT_DISCARD";
            break;
        case 50:
            s = "SHOW_HIGH_CARDS";
            break;
        case 51:
            s = "SHOW_LOW_CARDS";
            break;
        case 52:
            s = "MUCK_HIGH_CARDS";
            break;
        case 53:
            s = "MUCK_LOW_CARDS";
            break;
        }
        // Amounts are appended in parentheses, so CALL with player amount p prints "CALL(p)". An
        // extra amount appears only when a player amount is also present.
        if (hasPlayerAmount()) {
            s = s + "(" + playerAmount;
            if (hasExtraAmount())
                s = s + ", " + extraAmount;
            s = s + ")";
        }
        // The mask is shown whenever it is set, including for ids that get no discard byte from
        // write.
        if (discardedCards != -1)
            s = s + "( discarded = " + discardedCards + ")";
        return s;
    }

    // ------------------------------------------------------------

    private void checkRange(String name, int value, int min, int max) {
        String msg;
        // Both bounds are inclusive; for example, actionId 64 fails with "actionId 64 is greater
        // than 63".
        if (value < min) {
            msg = name + " " + value + " is less than " + min;
            throw new IllegalArgumentException(msg);
        } else if (value > max) {
            msg = name + " " + value + " is greater than " + max;
            throw new IllegalArgumentException(msg);
        }
    }

    private void checkAmountRange(String name, ChipAmount amount,
            ChipAmount min, ChipAmount max) {
        String msg;
        if (ChipAmount.isLess(amount, min)) {
            msg = name + " " + amount + " is less than " + min;
            throw new IllegalArgumentException(msg);
        } else if (ChipAmount.isGreater(amount, max)) {
            msg = name + " " + amount + " is greater than " + max;
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Writes a binary representation of <code>PlayerAction</code> to the
     * <code>DataOutputStream</code>
     */
    public void write(DataOutputStream out) throws IOException {
        // Negative ids have no encoding in the six id bits, so they are refused with an
        // IOException before anything is written.
        if (actionId < 0)
            throw new IOException("actionId " + actionId + " is less than zero.");
        // The flags and id are summed. actionId is at most 63, so the sum never carries into the
        // flag bits; a player amount with id 5 gives 0x85.
        final int leadingByte = (playerAmount == null ? 0 : 0x80)
                + (extraAmount == null ? 0 : 0x40) + actionId;
        out.writeByte(leadingByte);
        if (playerAmount != null)
            playerAmount.writeTo(out);
        if (extraAmount != null)
            extraAmount.writeTo(out);

        // An unset mask (-1) is written as 0, so the reader still finds the byte it expects for
        // ids 16 and 28.
        if (actionId == 16 || actionId == 28)
            out.writeByte(discardedCards == -1 ? 0 : discardedCards);
    }
}
