package poker.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Item source holding a list that nothing here adds to; naming and clearing
 * do nothing.
 * 
 */
public class RecordingSink implements ItemSource {
	private List messages = new ArrayList();

	public RecordingSink() {
	}

	public void setName(String name) {
	}	

	public void clear() {
	}
	
	/**
	 * Returns the live list, so changes by the caller are visible here.
	 */
	public List getItems() {
		return messages;
	}

	/**
	 * Always reports non-empty, even when the list has no items.
	 */
	public boolean isEmpty() {
		return false;
	}
}
