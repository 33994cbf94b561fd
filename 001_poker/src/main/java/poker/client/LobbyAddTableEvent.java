/*
 * Lobby event with type code 1001 carrying one table's SeatInfo, which is read and written through
 * the LobbyEvent helpers readSeatInfo and writeSeatInfo.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LobbyAddTableEvent extends LobbyEvent {
	public SeatInfo table;

	@Override
	public int count() {
		return 1001;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		table = readSeatInfo(in);
	}

	public String toString() {
		return "LobbyEvent.AddTable";
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		writeSeatInfo(out, table);
	}
}
