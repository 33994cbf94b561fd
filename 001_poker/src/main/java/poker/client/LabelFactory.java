/*
 * Non-instantiable helper that builds a LocalizedMessages for a given key.
 */
package poker.client;

public class LabelFactory {

	private LabelFactory() {
	}

	public static LocalizedMessages newLabel(String key) {
		return new LocalizedMessages(key);
	}
}
