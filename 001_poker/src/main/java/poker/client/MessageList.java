/*
 * Keyed text messages read from and written to a data stream. The wire form is an unsigned 16-bit
 * count followed by that many entries, each an unsigned 16-bit key and a UTF string. writeTo
 * produces the same layout that the stream constructor reads.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class MessageList
{

    private final ArrayList entries = new ArrayList();

    public MessageList() {
        super();
    }

    public MessageList(DataInputStream input)
        throws IOException
    {
        super();
        // The count is read as unsigned, so a message holds 0 to 65535 entries.
        int entries = input.readUnsignedShort();
        for (int i = 0; i < entries; i++) {
            this.entries.add(new Entry(input));
        }
    }

    public Iterator iterator() {
        return entries.iterator();
    }

    public String toString() {
        return entries.toString();
    }

    public void writeTo(DataOutputStream out)
        throws IOException
    {
        out.writeShort(entries.size());
        Entry entry;
        // The loop's update clause writes each entry after next() fetches it, so entries go out in
        // list order.
        for (Iterator i = entries.iterator(); i.hasNext(); entry.writeTo(out)) {
            entry = (Entry) i.next();
        }
    }

    private static final class Entry
    {

        private final int key;
        private final String text;

        Entry(DataInputStream input)
            throws IOException
        {
            super();
            key = input.readUnsignedShort();
            text = input.readUTF();
        }

        public int getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public String[] split() {
            String as[];
            // Splits on the character '\247'. StringTokenizer drops empty pieces, so a doubled
            // separator yields no blank element, and text without the separator gives a
            // one-element array holding the whole text.
            if (text.indexOf('\247') != -1) {
                StringTokenizer tok = new StringTokenizer(text, "\247");
                as = new String[tok.countTokens()];
                for (int idx = 0; tok.hasMoreElements(); idx++) {
                    as[idx] = tok.nextToken();
                }

            } else {
                as = new String[1];
                as[0] = text;
            }
            return as;
        }

        public String toString() {
            return (new StringBuffer()).append(key).append("=").append(text).toString();
        }

        public void writeTo(DataOutputStream out)
            throws IOException
        {
            out.writeShort(key);
            out.writeUTF(text);
        }

    }

}
