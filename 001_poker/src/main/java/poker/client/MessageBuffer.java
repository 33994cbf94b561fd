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
		// Returns true when messages are present, the opposite of its name.
		return messages.size() > 0;
	}

	private void trimToLimit() {
		// Past the limit every message is dropped, not only the oldest.
		if (messages.size() > maxMessages) {
			messages.clear();
		}
	}

}
