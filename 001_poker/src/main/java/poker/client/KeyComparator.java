/*
 * Compares IntPair ranges with each other or with Integer keys, in either argument order, placing
 * a key against the inclusive range x..y.
 */
package poker.client;

import java.util.Comparator;

public class KeyComparator
  implements Comparator
{
  /**
   * Example with range 3..7: key 2 gives -1, key 5 gives 0 and key 9 gives 1.
   */
  public int compareRange(IntPair range, Integer i)
  {
    int val = i.intValue();
    if (val < range.x)
      return -1;
    if (val > range.y) {
      return 1;
    }
    return 0;
  }

  public int compare(Object o1, Object o2) {
    if ((o1 instanceof IntPair)) {
      if ((o2 instanceof Integer)) {
        return compareRange((IntPair)o1, (Integer)o2);
      }

      return ((IntPair)o1).compareTo(o2);
    }
    if ((o1 instanceof Integer)) {
      return compareRange((IntPair)o2, (Integer)o1);
    }

    return ((IntPair)o2).compareTo(o1);
  }
}
