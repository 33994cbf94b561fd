package poker.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects up to 20 messages; getItems hands them out and empties the buffer.
 */
public class MessageBuffer implements ItemSource {

	private List messages = new ArrayList();

	private final int maxMessages = 20;

	public MessageBuffer() {
	}

	public void setName(String message) {
		messages.add(message);
		trimToLimit();
	}

	public void clear() {
		messages.clear();
	}

	public List getItems() {
		List result = new ArrayList(messages);
		messages.clear();
		return result;
	}

	public boolean isEmpty() {
		// Returns true when no messages are present.
		return messages.isEmpty();
	}

	private void trimToLimit() {
		// Past the limit only the oldest messages are dropped.
		while (messages.size() > maxMessages) {
			messages.remove(0);
		}
	}

}
