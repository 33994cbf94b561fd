/*
 * Sort key for a numeric column. Rows are grouped by first, whose order follows the ascending
 * flag; within equal first values, second always orders ascending. For example, (5,2) comes before
 * (5,9) in both directions.
 */
package poker.client;

/**
 * Order by first in the requested direction, then second ascending.
 */
public final class IntPairComparator implements SortKeyProvider {
	private final TableListModel owner;

	public final int first;

	public final int second;

	public IntPairComparator(TableListModel owner, int first, int second) {
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	public int sortKey(Object o2, boolean ascending) {
		// o2 must be another IntPairComparator, or the cast throws ClassCastException.
		final IntPairComparator c = (IntPairComparator) o2;
		if (ascending) {
			// ascending;
			if (first > c.first)
				return 1;
			if (first < c.first)
				return -1;
		} else {
			if (first > c.first)
				return -1;
			if (first < c.first)
				return 1;
		}
		if (second < c.second)
			return -1;
		if (second > c.second)
			return 1;
		return 0;
	}
}
