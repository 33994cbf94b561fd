/*
 * Pairs an id string with a Money value, serialized as the UTF id followed by the Money. The
 * constructor classifies the id once, as numeric when Integer.parseInt accepts it or else as
 * percent when it starts with '%'. Ordering, equality and hash use only the id, so the value never
 * affects membership in an ActionSequence2.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SequenceEntry implements Comparable {
    private final String entryId;
    private final Money value;
    private final boolean numeric, percent;

    public SequenceEntry(DataInputStream in)
        throws IOException 
    {
        // Reads the id before the money, matching writeTo.
        this(in.readUTF(), new Money(in));
    }
    public SequenceEntry(String entryId, Money newValue) {
        if(entryId == null) throw new NullPointerException("entryId == null");
        if(newValue == null) throw new NullPointerException("newValue == null");
        this.value = newValue;
        boolean numeric, percent;
        try {
            // E.g. "12" and "-3" are numeric, "%5" is percent, and "" is neither.
            Integer.parseInt(entryId);
            numeric = true;
            percent = false;
        } catch(NumberFormatException innume) {
            numeric = false;
            percent = entryId.length() > 0 && entryId.charAt(0) == '%';
        }
        this.entryId = entryId;
        this.numeric = numeric;
        this.percent = percent;
    }
    public int compareTo(Object obj) {
        SequenceEntry rhs = (SequenceEntry)obj;
        // Lexicographic order, so "10" sorts before "9".
        return this.entryId.compareTo(rhs.entryId);
    }
    public boolean equals(Object obj) {
        if(obj instanceof SequenceEntry) {
            final SequenceEntry rhs = (SequenceEntry)obj;
            return this.entryId.equals(rhs.entryId);
        } else
            return false;
    }
    public String getId() {
        // A percent id loses its leading '%', so "%5" gives "5".
        if(percent)
            return entryId.substring(1);
        else
            return entryId;
    }
    public Money getValue() { return value; }
    public int hashCode() {
        return entryId.hashCode();
    }
    public boolean isPercent() { return percent; }
    public boolean isNumeric() { return numeric; }
    public String toString() {
        // A zero value shows just the id; otherwise the form is id(value).
        if(value.isZero()) {
            return entryId;
        } else {
            return new StringBuffer(entryId).append('(').append(value).append(')').toString();
        }
    }
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(entryId);
        value.write(out);
    }
}
