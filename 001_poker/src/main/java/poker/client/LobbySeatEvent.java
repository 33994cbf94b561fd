/*
 * Lobby event with type code 1010 describing one seat: the seat number, whether it is occupied and
 * a one-byte position. Chips and stack follow only when the seat is occupied.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LobbySeatEvent extends LobbyEvent {
	public int seat;

	public boolean seated;

	public int position;

	public int chips;

	public int stack;

	@Override
	public int count() {
		return 1010;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		seat = in.readInt();
		seated = in.readBoolean();
		// readByte is signed, so a position written above 127 reads back negative.
		position = in.readByte();
		// For an empty seat, chips and stack are not on the wire and keep whatever values this
		// object already held.
		if (seated) {
			chips = in.readInt();
			stack = in.readInt();
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(seat);
		out.writeBoolean(seated);
		out.writeByte(position);
		if (seated) {
			out.writeInt(chips);
			out.writeInt(stack);
		}
	}
}
