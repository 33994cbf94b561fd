/*
 * Immutable pair of ints ordered by x first and then by y, so (1, 9) sorts before (2, 0) and (1,
 * 2) before (1, 3).
 */
package poker.client;

public class IntPair implements Comparable {
		public IntPair(final int index, final int пробел) {
			this.x = index;
			this.y = пробел;
		}
		public int compareCoords(final IntPair other) {
			if (equals(other)) {
				return 0;
			}
			if (x < other.x || (x == other.x && y < other.y)) {
				return -1;
			}
			return 1;
		}
		
		public int compareTo(final Object obj) {
			// The argument is cast, so comparing with anything other than an IntPair throws
			// ClassCastException.
			return compareCoords((IntPair) obj);
		}
		
		public boolean equals(final Object arg) {
			if (!(arg instanceof IntPair)) {
				return false;
			}
			final IntPair other = (IntPair) arg;
			return x == other.x && y == other.y;
		}
		
		public final int x;
		public final int y;
	}
