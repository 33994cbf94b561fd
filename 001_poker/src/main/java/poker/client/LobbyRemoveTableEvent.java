/*
 * Lobby event with type code 1002 naming one table; its payload is only the table id, a four-byte
 * big-endian int that is read and written symmetrically.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LobbyRemoveTableEvent extends LobbyEvent {
	public int tableId;

	@Override
	public int count() {
		return 1002;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		tableId = in.readInt();
	}

	public String toString() {
		return "LobbyEvent.RemoveTable";
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(tableId);
	}
}
