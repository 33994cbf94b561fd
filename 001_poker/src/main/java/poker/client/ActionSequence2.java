/*
 * Models a base Money amount plus a set of SequenceEntry objects kept sorted by entry id. It is
 * serialized as the base, an entry count byte, then each entry, and readFrom and writeTo must stay
 * in that order. getCombinedValue adds every entry value to the base, and describe builds a
 * readable summary from the base and the entry ids.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class ActionSequence2 {
    private Money base;
    /**
     * A TreeSet ordered by SequenceEntry.compareTo, so an entry whose id is already present is not
     * added again.
     */
    private SortedSet entries;
    
    public ActionSequence2() {
        this(Money.dollars);
    }
    public ActionSequence2(Money base) {
        this.base = base;
        this.entries = new TreeSet();
    }
    public boolean equals(Object obj) {
        boolean equal = false;
        if(obj instanceof ActionSequence2) {
            ActionSequence2 otherSequence = (ActionSequence2)obj;
            // Sizes are checked first so the paired iteration cannot run past the other set; both
            // sets are sorted by id, so position-by-position comparison works, and entries match
            // on id alone.
            if(base.equals(otherSequence.base) && entries.size() == otherSequence.entries.size()) {
                Iterator iter1 = entries.iterator(), iter2 = otherSequence.entries.iterator();
                equal = true;
                while(iter1.hasNext())
                    if(!((SequenceEntry)iter1.next()).equals((SequenceEntry)iter2.next())) {
                        equal = false;
                        break;
                    }
            }
        }
        return equal;
    }
    /**
     * Returns the live set, so changes made through it change this sequence.
     */
    public Set getEntries() { return entries; }
    public Money getCombinedValue() {
        // Each entry value is folded onto the base through add, keeping the returned sum.
        Money value = base;
        for(Iterator iter = entries.iterator(); iter.hasNext();)
            value = value.add(((SequenceEntry)iter.next()).getValue());
        return value;
    }
    public String describe() {
        String s = "";
        // Returns "" when the base is zero and there are no entries.
        if(hasContent()) {
            // Only a positive base is shown, while hasContent also counts a negative one.
            if(base.getCents() > 0L)
                s += base.format(ChipRounding.TRUNCATE_EVEN);
            if(entries.size() != 0) {
                if(s.length() != 0)
                    s += '+';
                // If any entry is a percent entry, the shared "Entry to " prefix is dropped and
                // each non-percent entry gets its own; e.g. "%5" and "7" give "5, entry to #7",
                // while "7" alone gives "Entry to #7".
                boolean numbers = false;
                for(Iterator iter = entries.iterator(); iter.hasNext();)
                    if(((SequenceEntry)iter.next()).isPercent()) {
                        numbers = true;
                        break;
                    }
                if(!numbers)
                    if(entries.size() == 1)
                        s += "Entry to ";
                    else
                        s += "Entries to ";
                boolean first = true;
                for(Iterator iter = entries.iterator(); iter.hasNext();) {
                    SequenceEntry entry = (SequenceEntry)iter.next();
                    if(!first)
                        s += ", ";
                    if(numbers && !entry.isPercent())
                        s += "entry to ";
                    if(entry.isNumeric())
                        s += '#';
                    s += entry.getId();
                    first = false;
                }
            }
        }
        return s;
    }
    public boolean hasContent() {
        return !base.isZero() || entries.size() != 0;
    }
    public void readFrom(DataInputStream in) throws IOException {
        // The base is replaced but entries are added to, so this should run on a fresh sequence.
        base = new Money(in);
        // The count is one unsigned byte, so at most 255 entries round-trip through writeTo.
        int entryCount = in.readUnsignedByte();
        for(int i = 0; i < entryCount; i++) {
            SequenceEntry entry = new SequenceEntry(in);
            entries.add(entry);
        }
    }
    public String toString() {
        return new StringBuffer()
            .append('(')
            .append(base)
            .append(' ')
            .append(entries)
            .append(')')
            .toString();
    }
    public void writeTo(DataOutputStream out) throws IOException {
        base.write(out);
        out.writeByte(entries.size());
        for(Iterator iter = entries.iterator(); iter.hasNext();)
            ((SequenceEntry)iter.next()).writeTo(out);
        
    }
}
