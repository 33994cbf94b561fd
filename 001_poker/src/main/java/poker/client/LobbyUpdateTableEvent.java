/*
 * Lobby event with type code 1003 carrying a table's refreshed SeatInfo, using the same payload
 * layout as the add-table event through readSeatInfo and writeSeatInfo.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LobbyUpdateTableEvent extends LobbyEvent {
	public SeatInfo table;

	@Override
	public int count() {
		return 1003;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		table = readSeatInfo(in);
	}

	public String toString() {
		return "LobbyEvent.UpdateTable";
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		writeSeatInfo(out, table);
	}
}
