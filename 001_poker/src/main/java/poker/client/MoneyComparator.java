/*
 * Sort key for the average-pot column. Rows order by tableId in the requested direction, then by
 * the ChipAmount ascending whatever the direction.
 */
package poker.client;

/**
 * Orders by tableId in the requested direction, then by the amount.
 */
public final class MoneyComparator implements SortKeyProvider {
	private final TableListModel owner;

	public final int tableId;

	public final ChipAmount actionCards;

	public MoneyComparator(TableListModel owner, int tableId, ChipAmount actionCards) {
		this.owner = owner;
		this.tableId = tableId;
		this.actionCards = actionCards;
	}

	public int sortKey(Object o2, boolean ascending) {
		final MoneyComparator c = (MoneyComparator) o2;
		if (ascending) {
			// ascending;
			if (tableId > c.tableId)
				return 1;
			if (tableId < c.tableId)
				return -1;
		} else {
			if (tableId > c.tableId)
				return -1;
			if (tableId < c.tableId)
				return 1;
		}

		// Both amounts must be non-null, because the comparison calls isLessThan and isGreaterThan
		// on them directly.
		if (actionCards.isLessThan(c.actionCards))
			return -1;
		if (actionCards.isGreaterThan(c.actionCards))
			return 1;
		return 0;
	}
}
