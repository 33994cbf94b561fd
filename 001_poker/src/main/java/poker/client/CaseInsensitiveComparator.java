/*
 * Orders Strings alphabetically ignoring case; a non-String argument throws ClassCastException.
 */
package poker.client;

import java.util.Comparator;

public final class CaseInsensitiveComparator
  implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    return ((String)o1).compareToIgnoreCase((String)o2);
  }
}
