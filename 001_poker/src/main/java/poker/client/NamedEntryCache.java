/*
 * Sorted map from names to HandHistoryEntry objects in which names match regardless of case. So
 * "Bob" and "bob" share one entry, and a later set replaces the earlier one; null names are
 * ignored when setting or removing.
 */
package poker.client;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class NamedEntryCache implements PropertyStore
{
  private final SortedMap entries = new TreeMap(new CaseInsensitiveComparator());

  public void clear()
  {
    this.entries.clear();
  }

  public HandHistoryEntry getProperty(String key) {
    return (HandHistoryEntry)this.entries.get(key);
  }

  public Set getUserNames() {
    return this.entries.keySet();
  }

  public void removeProperty(String name) {
    if (name != null)
      this.entries.remove(name);
  }

  /**
   * Removes only entries whose isCurrent() is true, using the iterator's own remove so the map can
   * change during the walk.
   */
  public void clearAll() {
    Iterator it = this.entries.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      if (((HandHistoryEntry)entry.getValue()).isCurrent()) {
        it.remove();
      }
    }
  }

  public void setProperty(String name, HandHistoryEntry entry)
  {
    if (name != null)
      this.entries.put(name, entry);
  }
}
