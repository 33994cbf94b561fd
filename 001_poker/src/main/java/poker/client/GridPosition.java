/*
 * Row and column pair read from and written to a binary stream as one byte followed by one short;
 * UNSET uses -1 for both.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GridPosition {

	public static final GridPosition UNSET = new GridPosition();

	private final int row;

	private final int column;

	public GridPosition() {
		row = -1;
		column = -1;
	}

	public GridPosition(DataInputStream in)
			throws IOException {
		// readByte is signed, so a row round-trips only within -128..127, and a column only within
		// the short range.
		row = in.readByte();
		column = in.readShort();
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public void write(DataOutputStream out)
			throws IOException {
		out.writeByte(row);
		out.writeShort(column);
	}

}
