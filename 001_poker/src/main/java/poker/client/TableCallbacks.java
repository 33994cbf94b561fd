/*
 * Callbacks for seat events, seat lookup by index and table updates; seat events and lookup may
 * fail with CodedException.
 */
package poker.client;

public interface TableCallbacks {
	void onSeatEvent(ChannelMux channel, int row) throws CodedException;
	
	void onSeatChanged(ChannelMux channel, int eventId);
	
	TableSource getSeat(int collapsedIndex) throws CodedException;

	void onTableUpdate(TargetAddress target, AbstractCounter counter);
}
