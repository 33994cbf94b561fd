/*
 * Supplies a raw, untyped map of entries on request.
 */
package poker.client;

import java.util.Map;

public interface MapProvider {
	public Map getEntries();
}
