/*
 * Immutable settings record that can be built from values, built with defaults, or read from a
 * binary stream. writeTo writes it back in the same field order that the stream constructor reads.
 * The optional extra money value travels behind a one-byte presence flag.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ClientSettings2 {
	private final int type;
	private final EntryCost header;
	private final int width;
	private final int length;
	private final int offset;
	private final ValidityRange payload;
	private final int end;
	private final int start;
	private final Money extra;
	
	public ClientSettings2() {
		// Delegates with type 4, -4711 as start, and no extra.
		this(4, -4711, null);
	}

	public ClientSettings2(final int id, final int window, final Money extra) {
		// The window argument ends up in start. Every other int field gets -4711, with the default
		// header and the empty range.
		this(id, EntryCost.DEFAULT, -4711, -4711, -4711, ValidityRange.EMPTY, -4711, window, extra);
	}
	
	public ClientSettings2(final int type, final EntryCost header, final int width, final int length, final int offset,
			final ValidityRange range, final int end, final int start, final Money extra) {
		this.type = type;
		this.header = header;
		this.width = width;
		this.length = length;
		this.offset = offset;
		this.payload = range;
		this.end = end;
		this.start = start;
		this.extra = extra;
	}
	
	public ClientSettings2(final DataInputStream in) throws IOException {
		// Field order here must match writeTo exactly. type is read as a signed byte and length as
		// a signed short, so only values within those ranges survive a write and a read.
		this.type = in.readByte();
		this.header = new EntryCost(in);
		this.width = in.readInt();
		this.length = in.readShort();
		this.offset = in.readInt();
		this.payload = new ValidityRange(in);
		this.end = in.readInt();
		this.start = in.readInt();
		final byte b = in.readByte();
		// Any nonzero flag byte means a Money value follows.
		if (b == 0) {
			this.extra = null;
		} else {
			this.extra = new Money(in);
		}
	}
	
	public boolean equals(final Object obj) {
		if (!(obj instanceof ClientSettings2)) {
			return false;
		}
		final ClientSettings2 other = (ClientSettings2) obj;
		// Compares all nine fields, treats two null references as equal, and uses equals for the
		// object fields.
		return type == other.type && width == other.width && length == other.length && offset == other.offset
		&& end == other.end && start == other.start && (payload == other.payload || payload != null
		&& payload.equals(other.payload)) && (header == other.header || header != null
		&& header.equals(other.header)) && (extra == other.extra || extra != null && extra.equals(other.extra));
		}
	
	/**
	 * @return the header
	 */
	public final EntryCost getHeader() {
		return header;
	}

	/**
	 * @return the payload
	 */
	public final ValidityRange getPayload() {
		return payload;
	}

	/**
	 * @return the length
	 */
	public final int getLength() {
		return length;
	}

	/**
	 * @return the offset
	 */
	public final int getOffset() {
		return offset;
	}

	/**
	 * @return the extra
	 */
	public final Money getExtra() {
		return extra;
	}

	/**
	 * @return the end
	 */
	public final int getEnd() {
		return end;
	}

	/**
	 * @return the start
	 */
	public final int getStart() {
		return start;
	}

	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}

	/**
	 * @return the width
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * Serialize the object.
	 * 
	 * @param out
	 *            Output stream.
	 * @throws IOException
	 *             if the delegate class methods throws an I/O error
	 */
	public void writeTo(final DataOutputStream out) throws IOException {
		out.writeByte(type);
		header.writeTo(out);
		out.writeInt(width);
		// writeShort keeps only the low 16 bits, so a length of 70000 reads back as 4464.
		out.writeShort(length);
		out.writeInt(offset);
		payload.write(out);
		out.writeInt(end);
		out.writeInt(start);
		// Flag 0 marks an absent extra, matching the zero check in the stream constructor.
		if (extra == null) {
			out.writeByte(0);
		} else {
			out.writeByte(1);
			extra.write(out);
		}
	}


}
