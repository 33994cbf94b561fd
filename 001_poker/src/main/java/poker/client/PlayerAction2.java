/*
 * A player action read from and written to a data stream as two unsigned bytes, an option id and
 * an action id, followed by a modifier. ModFactory.readMod builds the modifier on read, and the
 * modifier writes itself on write. A new instance has a null modifier, so deserialize must run
 * before equals or serialize is used.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerAction2 {
    private int optionId;
    private int actionId;
    private TypedMessage modifier;

    /**
     * hashCode uses the two ids, as the modifiers override equals alone, so equal actions hash
     * alike. A null modifier makes this throw.
     */
    public boolean equals(Object other) {
        if (other instanceof PlayerAction2) {
            PlayerAction2 other2 = (PlayerAction2) other;
            if (optionId != other2.optionId) {
                return false;
            } else if (actionId != other2.actionId) {
                return false;
            } else if (!modifier.equals(other2.modifier)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return 31 * optionId + actionId;
    }

    public TypedMessage getModifier() {
        return modifier;
    }

    public int getActionId() {
        return actionId;
    }

    public int getOptionId() {
        return optionId;
    }

    public void deserialize(DataInputStream in) throws IOException {
        // readUnsignedByte gives 0 to 255.
        optionId = in.readUnsignedByte();
        // writeByte keeps only the low 8 bits, so ids above 255 do not round-trip: an optionId of
        // 300 is written as 44 and read back as 44.
        actionId = in.readUnsignedByte();
        modifier = ModFactory.readMod(in);
    }

    public String toString() {
        // Ids are shown through PokerFormatter names rather than as numbers.
        String s1 = PokerFormatter.actionTag(optionId);
        String s2 = PokerFormatter.actionLabel(actionId);
        return "[playerOptionId=" + s1 + ",playerActionId=" + s2 + ",mod=" + modifier + "]";
    }

    public void serialize(DataOutputStream out) throws IOException {
        out.writeByte(optionId);
        out.writeByte(actionId);
        modifier.writeTo(out);
    }
}
