/*
 * Wraps a TreeMap from Integer keys to Integer values, so entries stay sorted by key; equality and
 * hashing compare the wrapped maps.
 */
package poker.client;

import java.util.SortedMap;
import java.util.TreeMap;

public class IntMap
{
    private final SortedMap map = new TreeMap();

    public boolean equals(Object obj) {
        if (obj instanceof IntMap) {
            final IntMap other = (IntMap)obj;
            return map.equals(other.map);
        }
        return false;
    }

    public int hashCode() {
        return map.hashCode();
    }

    public void put(int key, int value) {
        map.put(new Integer(key), new Integer(value));
    }

    public String toString() {
        // Example: after put(2, 5) and put(1, 3) this returns [1=3, 2=5].
        return map.toString().replace('{', '[').replace('}', ']');
    }
}
