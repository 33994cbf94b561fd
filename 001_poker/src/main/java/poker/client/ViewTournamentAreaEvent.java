/*
 * Message holding a list of tournament rows plus a mode, read and written in the same order:
 * protocol byte, mode byte, unsigned 16-bit row count, then each row.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewTournamentAreaEvent extends EventFactory implements Tag {
	
	private byte protocol;
	private int mode;
	private List rows = new ArrayList();

	public int count() {
		// Returns a fixed constant, not the number of rows; getRowCount gives that.
		return 314510;
	}

	public int getMode() {
		return mode;
	}

	public TournamentRecord getRow(final int index) {
		return (TournamentRecord) rows.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	public List getRows() {
		return rows;
	}

	public void readFrom(final DataInputStream in) throws IOException {
		protocol = in.readByte();
		mode = in.readUnsignedByte();
		final int rowCount = in.readUnsignedShort();
		// Rows are appended to the existing list, so a second readFrom adds to the rows already
		// held.
		for (int i = 0; i < rowCount; i++) {
			final TournamentRecord row = new TournamentRecord();
			row.readFrom(in);
			rows.add(row);
		}
	}
	
	public String toString() {
		if (mode == 0) {
			return "ViewTournamentAreaEvent( INITIAL " + rows.size() + " rows )";
		} else {
			return "ViewTournamentAreaEvent( UPDATE " + rows.size() + " rows )";
		}
	}

	public void writeTo(final DataOutputStream out) throws IOException {
		out.writeByte(protocol);
		out.writeByte(mode);
		// writeShort keeps only the low 16 bits, so more than 65535 rows would not be read back
		// correctly.
		out.writeShort(rows.size());
		for (Iterator it = rows.iterator(); it.hasNext();) {
			final TournamentRecord row = (TournamentRecord) it.next();
			row.writeTo(out);
		}
	}

}
