package poker.client;

import java.io.OutputStream;

public final class GrowableByteStream extends OutputStream {
    /**
     * The data buffer.
     */
    private byte[] buffer;

    /**
     * The number of valid bytes in the buffer.
     */
    private int count;

    /**
     * Creates a new <code>GrowableByteStream</code> with a default initial capacity
     * (32 bytes).
     */
    public GrowableByteStream() {
        this(32);
    }

    /**
     * Creates a new <code>GrowableByteStream</code> with the given initial capacity.
     * 
     * @param initialCapacity
     *            The initial capacity (non-negative).
     * @throws IllegalArgumentException
     *             if <code>initialCapacity</code> is negative.
     */
    public GrowableByteStream(final int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException(new StringBuffer("Negative initial size: ").append(initialCapacity).toString());
        }

        // Create buffer
        buffer = new byte[initialCapacity];
    }

    /**
     * Returns a reference to the internal byte array of this
     * <code>GrowableByteStream</code>.
     * 
     * @return A reference to the internal byte array.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Sets the number of valid bytes in this <code>GrowableByteStream</code>.
     * 
     * @param count
     *            The new value.
     * @throws IndexOutOfBoundsException
     *             if <code>count</code> is out of range.
     */
    public void setCount(final int count) {
        if (count < 0 || count > buffer.length) {
            throw new IndexOutOfBoundsException();
        }

        this.count = count;
    }

    /**
     * Returns a new byte array just big enough to contain the valid bytes in this
     * <code>GrowableByteStream</code>.
     * 
     * @return A new byte array containing the bytes.
     */
    public byte[] toByteArray() {
        final byte[] compacted = new byte[count];

        System.arraycopy(buffer, 0, compacted, 0, count);

        return compacted;
    }

    /**
     * Appends the given byte to the buffer.
     */
    public void write(final int b) {
        final int endIndex = count + 1;

        // Enough space?
        if (endIndex > buffer.length) {
            final byte[] newBuf = new byte[Math.max(buffer.length << 1, endIndex)];
            System.arraycopy(buffer, 0, newBuf, 0, count);
            buffer = newBuf;
        }

        buffer[count] = (byte) b;
        count = endIndex;
    }

    /**
     * Appends the bytes in the given array to the buffer.
     */
    public void write(final byte[] b, final int off, final int len) {
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }

        final int endIndex = count + len;

        // Enough space?
        if (endIndex > buffer.length) {
            final byte[] newBuf = new byte[Math.max(buffer.length << 1, endIndex)];
            System.arraycopy(buffer, 0, newBuf, 0, count);
            buffer = newBuf;
        }

        System.arraycopy(b, off, buffer, count, len);
        count = endIndex;
    }
}
