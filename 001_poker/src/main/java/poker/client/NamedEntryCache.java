package poker.client;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class NamedEntryCache
{
  /**
   * Keys compare ignoring case, so "Bob" and "bob" name the same entry, and keys iterate in that
   * order.
   */
  private final SortedMap entries = new TreeMap(new CaseInsensitiveComparator());

  public void clear()
  {
    this.entries.clear();
  }

  public HandHistoryEntry getEntry(String key) {
    return (HandHistoryEntry)this.entries.get(key);
  }

  public Set getKeys() {
    return this.entries.keySet();
  }

  public void removeEntry(String name) {
    // Null names are ignored, since the comparator cannot compare null.
    if (name != null)
      this.entries.remove(name);
  }

  public void removeExpired() {
    // Removes through the iterator to avoid ConcurrentModificationException.
    Iterator it = this.entries.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      if (((HandHistoryEntry)entry.getValue()).isCurrent()) {
        it.remove();
      }
    }
  }

  public void putEntry(String name, HandHistoryEntry entry)
  {
    if (name != null)
      this.entries.put(name, entry);
  }
}
