/*
 * Carries one tournament id. writeTo and readFrom move it as a single four-byte int, and the
 * no-argument constructor leaves the id at 0 until readFrom fills it.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenTournamentEvent extends EventFactory {
	public int tournamentId;

	public OpenTournamentEvent() {
	}

	public OpenTournamentEvent(int tournamentId) {
		this.tournamentId = tournamentId;
	}

@Override
	public int count() {
		return 314012;
	}

	public int getTournamentId() {
		return tournamentId;
	}

@Override
	public void readFrom(DataInputStream in) throws IOException {
		tournamentId = in.readInt();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		 sb.append("OpenTournamentEvent[ ");
		 sb.append(tournamentId) ;
		 sb.append(" ]");
		return sb.toString();
	}

@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(tournamentId);
	}
}
