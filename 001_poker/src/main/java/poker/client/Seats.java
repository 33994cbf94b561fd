package poker.client;

/**
 * The seats of a table, looked up by position.
 */
public interface Seats
{
	/**
	 * Get the message at position positionId.
	 * 
	 * @param positionId
	 * @return the message at position positionId.
	 */
	SerialObject getSeat(int positionId);

	/**
	 * How many messages are in this structure.
	 * 
	 * @return the number of messages in this structure.
	 */
	int getCount();
	
	/**
	 * The number of elements for which this collection has space to contain.
	 * @return number of elements for which this collection has space to contain.
	 */

	int getSize();
}
