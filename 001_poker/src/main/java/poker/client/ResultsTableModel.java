package poker.client;

import java.beans.Beans;

/**
 * Row model for the results table (place, player, location, prize).
 */
public class ResultsTableModel extends DataTable implements Matcher,
		GameConstants
{

	/**
	 * Each row holds one column's header, width and display settings; only Prize has the seventh
	 * entry true.
	 */
	private static final Object[][] columns = {
			{"Place", "", FALSE_VALUE, TWO,
					new Integer(50), TRUE_VALUE, FALSE_VALUE,
					"Place"},
			{"Player", "", FALSE_VALUE, TWO,
					new Integer(135), TRUE_VALUE, FALSE_VALUE,
					"Player"},
			{"Location", "", FALSE_VALUE, TWO,
					new Integer(135), TRUE_VALUE, FALSE_VALUE,
					"Location"},
			{
					"Prize", "", FALSE_VALUE,
					TWO, new Integer(105),
					TRUE_VALUE, TRUE_VALUE, "Prize"},};

	private int place;

	public ResultsTableModel()
	{
	}

	public ResultsTableModel(Object aGameResultsRow)
	{
		super(aGameResultsRow);
		loadData(aGameResultsRow);
	}

	/**
	 * Whether the given Integer equals the id loaded from this row.
	 * 
	 * @param aMatchedObject
	 *            the Integer to compare.
	 * @return false if aMatchedObject is not an Integer.
	 */
	public boolean matches(Object aMatchedObject, Object aMatchingObject)
	{
		if (!Beans.isInstanceOf(aMatchedObject, Integer.class))
		{
			return false;
		}

		// Compares with the id loaded in loadRow, not with the rank shown in the Place column.
		return ((Integer) aMatchedObject).intValue() == place;
	}

	public static int getDefaultSort()
	{
		return 0;
	}

	public Object[][] getColumnDefs()
	{
		return columns;
	}

	public Object getValueAt(int aColumn)
	{
		String columnValue = "";
		ResultRow gameResults = (ResultRow) getData();

		switch (aColumn)
		{
		case 0 :
			// Rank is zero-based; rank 0 shows as 1.
			columnValue = DateFormatter.formatNumber(gameResults.rank + 1);
			break;
		case 1 :
			columnValue = gameResults.playerName;
			break;
		case 2 :
			columnValue = gameResults.location;
			break;
		case 3 :
			columnValue = gameResults.prize.describe();
			break;

		}

		return columnValue;
	}

	/**
	 * Load the row into the model.
	 */
	public void loadData(Object row)
	{
		ResultRow gameResults = (ResultRow) row;

		place = gameResults.id;

		// A missing bounty (-1) counts as zero.
		long bountySize = gameResults.prize.getCombinedValue().getCents();
		if(bountySize == -1) bountySize = 0;
		long winnings = gameResults.prize.getEntries().size();
		// Sort key ordered by bounty, then by number of prize items, then by better rank. Example:
		// bounty 2, 3 items, rank 0 gives (200+3)*10000+9900 = 2039900. Item counts of 100 or
		// more, or ranks above 9900, would overlap the next field.
		long score = (bountySize * 100 + winnings) * 10000 + (9900 - gameResults.rank);

		setValue(0, new Integer(gameResults.rank));
		setValue(1, gameResults.playerName.toUpperCase());
		setValue(2, gameResults.location.toUpperCase());
		setValue(3, new Long(score));
	}
}
