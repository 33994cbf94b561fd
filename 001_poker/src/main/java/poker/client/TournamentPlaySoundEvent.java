/*
 * Event with type code 314503 carrying a table id, a sound id and a volume. The payload is a
 * four-byte int followed by two unsigned bytes. writeByte keeps only the low eight bits, so sound
 * id and volume round-trip only within 0 to 255; for example, 300 reads back as 44.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TournamentPlaySoundEvent extends EventFactory {
	private int tableId;

	private int soundId;

	private int volume;

	public int count() {
		return 314503;
	}

	public int getVolume() {
		return this.volume;
	}

	public int getSoundId() {
		return this.soundId;
	}

	public int getTableId() {
		return this.tableId;
	}

	public void readFrom(DataInputStream in) throws IOException {
		tableId = in.readInt();
		soundId = in.readUnsignedByte();
		volume = in.readUnsignedByte();
	}

	public String toString() {
		return new StringBuffer("TournamentEvent.PlaySound[ ").append(soundId)
				.append(" ]").toString();
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(tableId);
		out.writeByte(soundId);
		out.writeByte(volume);
	}
}
