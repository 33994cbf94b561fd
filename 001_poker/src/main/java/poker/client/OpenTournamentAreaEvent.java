/*
 * Event with id 314010 whose only payload is a TableFilter. readFrom builds the filter from the
 * stream and writeTo delegates to its write method, so area must be set before writing.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenTournamentAreaEvent extends EventFactory {
	public OpenTournamentAreaEvent(TableFilter area) {
		this.area = area;
	}

	public OpenTournamentAreaEvent() {
	}

	public TableFilter area;

	public int count() {
		return 314010;
	}

	public void readFrom(DataInputStream input)
			throws IOException {
		area = new TableFilter(input);
	}

	public String toString() {
		return "OpenTournamentAreaEvent";
	}

	public void writeTo(DataOutputStream output)
			throws IOException {
		area.write(output);
	}
}
