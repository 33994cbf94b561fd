/*
 * Immutable holder for one int value fixed at construction.
 */
package poker.client;

public class ValueHolder {
	private final int value;
	
	public ValueHolder(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
