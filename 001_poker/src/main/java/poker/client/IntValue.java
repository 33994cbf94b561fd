/*
 * Mutable int wrapper that orders, compares and hashes by its value, reading the value under the
 * lock object inherited as self.
 */
package poker.client;

public class IntValue extends Identity implements Comparable, Cloneable {

    public IntValue(int v) {
        this.value = v;
    }

    public final int getValue() {
        synchronized (this.self) {
            return this.value;
        }
    }

    public int compareValue(int v) {
        int v1 = getValue();
        // Returns only -1, 0 or 1; comparing a value of 5 with 7 gives -1.
        return ((v1 < v) ? -1 : ((v1 == v) ? 0 : 1));
    }

    public int compareWith(IntValue iv) {
        return compareValue(iv.getValue());
    }

    public int compareTo(Object o) {
        // Any argument that is not an IntValue throws ClassCastException.
        return compareWith((IntValue) o);
    }

    public boolean equals(Object o) {
        if (o == null || (!(o instanceof IntValue))) {
            return false;
        } else {
            return (this.getValue() == ((IntValue) o).getValue());
        }
    }

    public int hashCode() {
        return getValue();
    }

    public String toString() {
        return String.valueOf(getValue());
    }

    public int value;
}
