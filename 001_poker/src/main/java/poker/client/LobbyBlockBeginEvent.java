/*
 * Lobby event with type code 1020 that adds no fields of its own.
 */
package poker.client;

public class LobbyBlockBeginEvent extends LobbyEvent {
	public int count() {
		return 1020;
	}

	public String toString() {
		return "LobbyEvent.BlockBegin";
	}
}
