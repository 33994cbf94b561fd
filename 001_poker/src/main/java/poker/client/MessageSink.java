package poker.client;

/**
 * A MessageSink is an entity that messages can be sent to.
 * 
 */
public interface MessageSink {

	/**
	 * Sends a message to this sink.
	 */
	public void write(String message);
}
