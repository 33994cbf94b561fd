/*
 * Holds a named entry: an id kept as the ValueHolder value, a name, a Placement and a flags byte.
 * It is built directly or read from a stream. The stream constructor reads the same order that
 * serialize writes: int id, UTF name, Placement, byte flags. equals and hashCode both use only
 * name, config and flags, so two entries with different ids compare equal.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedEntry extends ValueHolder {
    private final String name;
    private final Placement config;
    private byte flags;

    public NamedEntry(int id, String name, Placement config, byte flags) {
        super(id);
        this.name = name;
        this.config = config;
        this.flags = flags;
    }

    /**
     * The Placement is read between name and flags, so the bytes must match serialize exactly.
     */
    public NamedEntry(DataInputStream in) throws IOException {
        super(in.readInt());
        name = in.readUTF();
        config = new Placement(in);
        flags = in.readByte();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        }
        NamedEntry other2 = (NamedEntry) other;
        if (flags != other2.flags) {
            return false;
        } else if (!name.equals(other2.name)) {
            return false;
        } else if (!config.equals(other2.config)) {
            return false;
        }
        return true;
    }

    public Placement getConfig() {
        return config;
    }

    public String getName() {
        return name;
    }

    public byte getFlags() {
        return flags;
    }

    public int getId() {
        return getValue();
    }

    public int hashCode() {
        // Uses the same three fields as equals. For a name hash of 1 and a config hash of 2, the
        // result is 29 * (29 + 2) + flags, which is 899 + flags.
        int i = 29 * name.hashCode();
        i = 29 * (i + config.hashCode());
        i += flags;
        return i;
    }

    public String toString() {
        // Renders as name(id), for example "Main(7)".
        return getName() + "(" + getId() + ")";
    }

    public void serialize(DataOutputStream out) throws IOException {
        out.writeInt(getId());
        out.writeUTF(name);
        config.write(out);
        out.writeByte(flags);
    }
}
