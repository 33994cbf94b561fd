/*
 * Abstract base that wraps one string value; its hash code and its string form both come from that
 * value.
 */
package poker.client;

public abstract class Identifier
{
    public final String value;
    public Identifier(String value) {
        this.value = value;
    }
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }
    public final int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
