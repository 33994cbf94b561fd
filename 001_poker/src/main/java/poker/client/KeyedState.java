package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A selection option that carries a {@link ChipAmount} key.
 *
 */
public class KeyedState extends SelectionOption {
    private ChipAmount key = null;

    

    /**
     * Two keyed states are equal if both of their keys are
     * {@link ChipAmount#equals equal} or both are null
     * and the base class equal method returns true.
     * @param obj the object to compare
     * @return true if the objects are equal, and false if not
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyedState))
            return false;
        KeyedState other = (KeyedState) obj;
        boolean keyEqual = (key == null)
            ? (other.key == null) : key.equals(other.key);
        if (!keyEqual)
            return false;
        return super.equals(obj);
    }

    /**
     * Gets the key for this keyed state.
     * @return the element key for this keyed state
     */
    public ChipAmount getKey() {
        return key;
    }

    

    public int getTypeId() {
        return 2;
    }

    public void readFrom(DataInputStream in) throws IOException {
        super.readFrom(in);
        key = new ChipAmount(in);
    }

    public String toString() {
        return super.toString() + '(' + String.valueOf(key) + ')';
    }

    public void writeTo(DataOutputStream out) throws IOException {
        super.writeTo(out);
        key.writeTo(out);
    }
}
