/*
 * Marks that the tournament area should be closed. It carries no data, so reading and writing
 * transfer nothing, and count returns a fixed value.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Indicates that the tournament area should be closed.
 */
public class CloseTournamentAreaEvent extends EventFactory {

	public CloseTournamentAreaEvent() {
	}

	public int count() {
		return 314011;
	}

	public void readFrom(DataInputStream input) throws IOException {
	}

	public String toString() {
		return "CloseTournamentAreaEvent";
	}

	public void writeTo(DataOutputStream output) throws IOException {
	}
}
