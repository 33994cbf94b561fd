package poker.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the client application class to its component type.
 */
final public class SourceMapProvider implements MapProvider {
  /**
   * A fresh map on each call, so callers may change it freely.
   */
  public Map getEntries() {
    Map entries = new HashMap();
    entries.put(ClientApplication.class.getName(), ComponentTypes.APPLICATION);
    return entries;
  }
}
