package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A name paired with a version number,
 * read from and written to a stream.
 */
public class NamedVersion {
    public final String name;
    public final int version;

    /**
     * Creates a new named version by reading from a stream.
     * @param in the stream to read from
     * @exception IOException if the stream cannot be read
     */
    public NamedVersion(DataInputStream in) throws IOException {
        name = in.readUTF();
        version = in.readShort();
    }

    /**
     * Gets the version from this named version.
     * @return the version
     * @see #getName
     */
    public int getVersion() {
        return version;
    }

    /**
     * Gets the name from this named version.
     * @return the name
     * @see #getVersion
     */
    public String getName() {
        return name;
    }

    public String toString() {
        return name + ' ' + version;
    }

    /**
     * Writes this named version to a stream.
     * @param out the stream to write to
     * @exception IOException if the stream cannot be written to
     */
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeShort(version);
    }
}
