/*
 * Adapts one TableUpdate row for the table list. getColumnDefs describes eight columns, getValueAt
 * formats each column's display text from the current TableUpdate, and loadData stores a sort key
 * for columns 0 to 6. Every sort key puts tableId first, in the direction the caller asks for, and
 * then compares the column's own fields ascending. Three key classes are local to loadData so they
 * can capture its final locals; the other columns reuse NameComparator, IntPairComparator and
 * MoneyComparator.
 */
package poker.client;

/**
 * Model for the table list.
 * 
 *  
 */
public class TableListModel extends DataTable implements Matcher {
	/**
	 * One row per displayed column, in the same order as the cases of getValueAt and the slots
	 * loadData fills. Each row starts with the heading and ends with a longer description.
	 */
	private static final Object[][] columnData = {
			{ "Name", "", Boolean.FALSE, new Integer(2), new Integer(95),
					Boolean.TRUE, Boolean.FALSE, "Table name" },
			{ "Stakes", "", Boolean.FALSE, new Integer(2), new Integer(70),
					Boolean.TRUE, Boolean.TRUE, "Table stakes" },
			{ "Limit", "", Boolean.FALSE, new Integer(0), new Integer(50),
					Boolean.TRUE, Boolean.TRUE, "Table limit" },
			{ "#", "", Boolean.FALSE, new Integer(4), new Integer(25),
					Boolean.TRUE, Boolean.TRUE,
					"Number of seats at the table" },
			{ "Plrs", "", Boolean.FALSE, new Integer(4), new Integer(40),
					Boolean.TRUE, Boolean.TRUE,
					"Number of players at the table" },
			{ "Pot", "", Boolean.FALSE, new Integer(4), new Integer(45),
					Boolean.TRUE, Boolean.TRUE, "Average Pot" },
			{
					"%",
					"",
					Boolean.FALSE,
					new Integer(4),
					new Integer(40),
					Boolean.TRUE,
					Boolean.TRUE,
					"Average percent players remaing after the first betting round" },
			{ "Wait", "", Boolean.FALSE, new Integer(4), new Integer(50),
					Boolean.FALSE, Boolean.TRUE, "Waiting list information" }, };

	/**
	 * Average pots below 3 chips are formatted with two decimals and larger ones with none; for
	 * example, 2.5 chips keeps its decimals and 12 chips does not.
	 */
	private static final ChipAmount threshold = ChipAmount.fromChips(3L);

	private int tableFlag = 0;

	public TableListModel() {
		super();
	}

	public TableListModel(Object initialValue) {
		super(initialValue);
		// loadData ignores anything that is not a TableUpdate, and in that case no sort keys are
		// stored.
		loadData(initialValue);
		if (initialValue instanceof TableUpdate) {
			tableFlag = ((TableUpdate) initialValue).getUpdateId();
		}
	}

    /**
     * Rows match when their update ids are equal; o2 is not consulted. getData must hold a
     * TableUpdate, or the cast throws.
     */
    public boolean matches(Object row2, Object o2) {
		if (row2 instanceof TableUpdate == false)
			return false;

		return ((TableUpdate) row2).getUpdateId() == ((TableUpdate) getData())
				.getUpdateId();
	}

	public Object[][] getColumnDefs() {
		return columnData;
	}

	/**
	 * Display text is rebuilt from the TableUpdate on every call, while the slots written by
	 * setValue hold the sort keys. Columns beyond 7 fall back to the stored value.
	 */
	public Object getValueAt(int col) {
		Object v;
		TableUpdate tu = (TableUpdate) getData();
		switch (col) {
		case 0:
			// Table name
			v = tu.getDescription();
			break;
		case 1:
			// Stakes
			v = PokerFormatter.formatStakes(tu.getGameType(), tu.getTableId(),
					tu.getLimit(), tu.getPrimaryCardSet(),
					tu.getSecondaryCards(), false, false);
			break;
		case 2:
			// Limit
			v = PokerFormatter.formatLimit(tu.getLimit(), false, true);
			break;
		case 3:
			// Number of seats
			v = String.valueOf(tu.getSeatIndex());
			break;
		case 4:
			// Number of players
			int np = tu.getActionCode();
			// A count of zero players shows as a blank cell, not "0".
			if (np == 0)
				v = "";
			else
				v = String.valueOf(np);
			break;
		case 5:
			// Average Pot
			ChipAmount ap = tu.getActionCards();
			// A missing or zero pot shows blank, and the threshold picks the number of decimals.
			if (ap == null || ap.isZero())
				v = "";
			else if (ap.isLessThan(threshold))
				v = PokerFormatter.getInstance().formatAmount(ap, 2);
			else
				v = PokerFormatter.getInstance().formatAmount(ap, 0);
			break;
		case 6:
			// Percent remaining after 1 round
			int sp = tu.getAmount();
			// Zero shows blank; otherwise, for example, 35 becomes "35%".
			if (sp == 0)
				v = "";
			else
				v = new StringBuffer().append(sp).append("%").toString();
			break;
		case 7:
			v = tu.describePosition();
			break;
		default:
			v = getValue(col);
			break;
		}

		return v;
	}

	/**
	 * Each key copies the row's values when it is built. Later changes to the TableUpdate are
	 * reflected in sorting only after loadData runs again. Column 7 gets no sort key here.
	 */
	public void loadData(Object row2) {
		if (row2 instanceof TableUpdate == false)
			return;
		TableUpdate tu = (TableUpdate) row2;
		final int gameType = tu.getGameType();
		final int tableId = tu.getTableId();
		final int limit = tu.getLimit();
		final ChipAmount primaryCards = tu.getPrimaryCards();

		final ChipAmount secondaryCards = tu.getSecondaryCards();
		final int seatIndex = tu.getSeatIndex();

		setValue(0, new NameComparator(this, tableId, tu.getDescription()
				.toUpperCase()));

		// Stakes order: tableId, then the card amounts, then limit, then seat index. For game
		// types 4, 5, 6, 7, 12 and 13 the secondary amount outranks the primary one. A null amount
		// becomes ChipAmount.ZERO, so comparisons never see null.
		class StakesSortKey implements SortKeyProvider {
			public final int sortGameType = gameType;

			public final int sortTableId = tableId;

			public final int sortLimit = limit;

			public final ChipAmount sortPrimaryCards = primaryCards == null ? ChipAmount.ZERO
					: primaryCards;

			public final ChipAmount sortSecondaryCards = secondaryCards == null ? ChipAmount.ZERO
					: secondaryCards;

			public final int sortSeatIndex = seatIndex;

			public int sortKey(Object o2, boolean ascending) {
				// o2 must be a StakesSortKey from another row of the same column.
				final StakesSortKey c = (StakesSortKey) o2;
				if (ascending) {
					// ascending;
					if (sortTableId > c.sortTableId)
						return 1;
					if (sortTableId < c.sortTableId)
						return -1;
				} else {
					if (sortTableId > c.sortTableId)
						return -1;
					if (sortTableId < c.sortTableId)
						return 1;
				}

				// Example: two rows with equal tableId and game type 4 and secondaries of 1 and 2
				// put the row with 1 first, whatever their primary amounts.
				if (sortGameType == 4
						|| sortGameType == 5
						|| sortGameType == 13
						|| sortGameType == 6
						|| sortGameType == 7
						|| sortGameType == 12) {
					// compare secondary first, then primary.
					if (sortSecondaryCards.isLessThan(c.sortSecondaryCards))
						return -1;
					if (sortSecondaryCards.isGreaterThan(c.sortSecondaryCards))
						return 1;
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				} else {
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				}

				if (sortLimit < c.sortLimit)
					return -1;
				if (sortLimit > c.sortLimit)
					return 1;

				if (sortSeatIndex < c.sortSeatIndex)
					return -1;
				if (sortSeatIndex > c.sortSeatIndex)
					return 1;

				return 0;
			}
		}
		setValue(1, new StakesSortKey());

		// Same fields as StakesSortKey, but limit is compared before the card amounts.
		class LimitSortKey implements SortKeyProvider {
			public final int sortGameType = gameType;

			public final int sortTableId = tableId;

			public final int sortLimit = limit;

			public final ChipAmount sortPrimaryCards = primaryCards == null ? ChipAmount.ZERO
					: primaryCards;

			public final ChipAmount sortSecondaryCards = secondaryCards == null ? ChipAmount.ZERO
					: secondaryCards;

			public final int sortSeatIndex = seatIndex;

			public int sortKey(Object o2, boolean ascending) {
				final LimitSortKey c = (LimitSortKey) o2;
				if (ascending) {
					// ascending;
					if (sortTableId > c.sortTableId)
						return 1;
					if (sortTableId < c.sortTableId)
						return -1;
				} else {
					if (sortTableId > c.sortTableId)
						return -1;
					if (sortTableId < c.sortTableId)
						return 1;
				}

				if (sortLimit < c.sortLimit)
					return -1;
				if (sortLimit > c.sortLimit)
					return 1;

				if (sortGameType == 4
						|| sortGameType == 5
						|| sortGameType == 12
						|| sortGameType == 13
						|| sortGameType == 6
						|| sortGameType == 7) {
					// compare secondary first, then primary.
					if (sortSecondaryCards.isLessThan(c.sortSecondaryCards))
						return -1;
					if (sortSecondaryCards.isGreaterThan(c.sortSecondaryCards))
						return 1;
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				} else {
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				}

				if (sortSeatIndex < c.sortSeatIndex)
					return -1;
				if (sortSeatIndex > c.sortSeatIndex)
					return 1;
				return 0;
			}
		}
		setValue(2, new LimitSortKey());

		// Seat-count order: tableId, then seat index, then limit, then the card amounts, with the
		// same secondary-first rule for game types 4, 5, 6, 7, 12 and 13.
		class SeatsSortKey implements SortKeyProvider {
			public final int sortGameType = gameType;

			public final int sortTableId = tableId;

			public final int sortLimit = limit;

			public final ChipAmount sortPrimaryCards = primaryCards == null ? ChipAmount.ZERO
					: primaryCards;

			public final ChipAmount sortSecondaryCards = secondaryCards == null ? ChipAmount.ZERO
					: secondaryCards;

			public final int sortSeatIndex = seatIndex;

			public int sortKey(Object o2, boolean ascending) {
				final SeatsSortKey c = (SeatsSortKey) o2;
				if (ascending) {
					// ascending;
					if (sortTableId > c.sortTableId)
						return 1;
					if (sortTableId < c.sortTableId)
						return -1;
				} else {
					if (sortTableId > c.sortTableId)
						return -1;
					if (sortTableId < c.sortTableId)
						return 1;
				}

				if (sortSeatIndex < c.sortSeatIndex)
					return -1;
				if (sortSeatIndex > c.sortSeatIndex)
					return 1;

				if (sortLimit < c.sortLimit)
					return -1;
				if (sortLimit > c.sortLimit)
					return 1;

				if (sortGameType == 4
						|| sortGameType == 5
						|| sortGameType == 12
						|| sortGameType == 13
						|| sortGameType == 6
						|| sortGameType == 7) {
					// compare secondary first, then primary.
					if (sortSecondaryCards.isLessThan(c.sortSecondaryCards))
						return -1;
					if (sortSecondaryCards.isGreaterThan(c.sortSecondaryCards))
						return 1;
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				} else {
					if (sortPrimaryCards.isLessThan(c.sortPrimaryCards))
						return -1;
					if (sortPrimaryCards.isGreaterThan(c.sortPrimaryCards))
						return 1;
				}

				return 0;
			}
		}
		setValue(3, new SeatsSortKey());
		// Columns 4 to 6 pair tableId with the player count, average pot and percentage that
		// getValueAt displays.
		setValue(4, new IntPairComparator(this, tableId, tu.getActionCode()));
		setValue(5, new MoneyComparator(this, tableId, tu.getActionCards()));
		setValue(6, new IntPairComparator(this, tableId, tu.getAmount()));		
	}

	/**
	 * After loadData, the values of columns 0 to 2 are the sort-key objects, so this joins their
	 * toString output, not the formatted cell text.
	 */
	public String toString() {
		return new StringBuffer().append(getValue(0)).append(" ").append(
				getValue(1)).append(" ").append(getValue(2))
				.toString();
	}
}
