/*
 * Lobby event with type code 1021 that adds no fields of its own.
 */
package poker.client;

public class LobbyBlockEndEvent extends LobbyEvent {
	public int count() {
		return 1021;
	}

	public String toString() {
		return "LobbyEvent.BlockEnd";
	}

}
