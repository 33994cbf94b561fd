package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A set of names a row, a chat line or a betting state applies to; ALL, the empty filter, applies
 * to everyone and is never written out. Wire form: u8 count, then that many UTF names.
 */
public class NameFilter {
    public static final NameFilter ALL = new NameFilter(new String[0]);

    private final String[] names;

    public NameFilter(String[] names) {
        this.names = names;
    }

    public NameFilter(DataInputStream in) throws IOException {
        names = new String[in.readUnsignedByte()];
        for (int i = 0; i < names.length; i++) {
            names[i] = in.readUTF();
        }
    }

    public boolean isEmpty() {
        return names.length == 0;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(names.length);
        for (int i = 0; i < names.length; i++) {
            out.writeUTF(names[i]);
        }
    }

    public boolean equals(Object o) {
        return o instanceof NameFilter && Arrays.equals(names, ((NameFilter) o).names);
    }

    public int hashCode() {
        return Arrays.hashCode(names);
    }
}
