/*
 * Returns a new map on each call with one entry, the key "l1l1.nF" bound to
 * ComponentTypes.defaultType.
 */
package poker.client;

import java.util.HashMap;
import java.util.Map;

public final class ClassRegistryProvider implements MapProvider {
	
	public Map getEntries() {
		Map map = new HashMap();
		
		map.put("l1l1.nF", ComponentTypes.defaultType);

		return map;
	}
	
}
