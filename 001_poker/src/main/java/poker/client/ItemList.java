/*
 * Holds Money entries read from a stream as an int count followed by that many entries, writes
 * them back in the same layout, and formats them as a comma-separated string.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemList
{
    public ItemList() {
    }

    private final List items = new ArrayList();
    
    public ItemList(final DataInputStream dataInputStream) throws IOException {
        // A count of zero or less leaves the list empty.
        for (int readInt = dataInputStream.readInt(), i = 0; i < readInt; ++i) {
            final Money money = new Money(dataInputStream);
            this.items.add(money);
        }
    }
    
    public String format(final ChipRounding chipRounding) {
        // Starting empty puts the separator only between entries: two entries give "a, b", and an
        // empty list gives an empty string.
        String s = "";
        for (final Money money : (List<Money>) this.items) {
            if (s.length() != 0) {
                s = new StringBuffer().append(s).append(", ").toString();
            }
            s = new StringBuffer().append(s).append(money.format(chipRounding)).toString();
        }
        return s;
    }
    
    public String toString() {
        return this.format(ChipRounding.TRUNCATE_EVEN);
    }
    
    public void write(final DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.items.size());
        for (final Money money : (List<Money>) this.items) {
            money.write(dataOutputStream);
        }
    }
}
