/*
 * Sort key for the name column. tableId decides first, in the requested direction; only equal ids
 * fall back to String.compareTo on the names, which always sorts ascending and is case-sensitive.
 */
package poker.client;

public final class NameComparator implements SortKeyProvider {
	private final TableListModel owner;

	public final int tableId;

	public final String name;

	public NameComparator(TableListModel owner, int tableId, String name) {
		this.owner = owner;
		this.tableId = tableId;
		this.name = name;
	}

	public int sortKey(Object o2, boolean ascending) {
		final NameComparator c = (NameComparator) o2;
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

		// TableListModel passes upper-cased descriptions, so letter case does not change the order
		// for its rows.
		return name.compareTo(c.name);
	}
}
