/*
 * Raw packed event bytes in a SerialObject. Data is reached only through the public count and
 * packedData fields or getPackedData. The stream methods throw IOException, and getSeat, count,
 * getCount and getSize throw UnsupportedOperationException.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PackedEvent extends SerialObject {
    public int count;
    public byte[] packedData;

    public SerialObject getSeat(int index) {
        throw new UnsupportedOperationException();
    }

    public byte[] getPackedData() {
        return packedData;
    }

    public int count() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws even though a public count field exists, so callers must read the field directly.
     */
    public int getCount() {
        throw new UnsupportedOperationException();
    }

    public int getSize() {
        throw new UnsupportedOperationException();
    }

    public void readFrom(DataInputStream in) throws IOException {
        // Throws on every call, so a PackedEvent can never be read from a stream on its own.
        throw new IOException("A PackedEvent cannot be serialized by itself!");
    }

    public void writeTo(DataOutputStream out) throws IOException {
        throw new IOException("A PackedEvent cannot be serialized by itself!");
    }
}
