/*
 * Lobby event with type code 1007 that adds no fields of its own.
 */
package poker.client;

public class LobbyPongEvent extends LobbyEvent {
	@Override
	public int count() {
		return 1007;
	}

	public String toString() {
		return "LobbyEvent.Pong";
	}
}
