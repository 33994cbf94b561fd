/*
 * Static helpers over raw lists of Money keyed by currency: lookup by currency, sorting by
 * currency name and then by Money order, and checking that one list covers another.
 */
package poker.client;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ItemLists
{

	/**
	 * Matches on the same currency instance (==, not equals) and returns the first hit, or null if
	 * none matches.
	 */
	public static Money findByKey(List list, AccountType key)
	{
		Iterator it = list.iterator();
		Money item;
		do
		{
			if(!it.hasNext())
				break;
			item = (Money)it.next();
			if(item.getCurrency() == key)
				return item;
		} while(true);
		return null;
	}

	public static void sortByKey(List list)
	{
		Collections.sort(list, new Comparator() {

			public int compare(Object o1, Object o2)
			{
				Money item1 = (Money)o1;
				Money item2 = (Money)o2;
				int ret = item1.getCurrency().toString().compareTo(item2.getCurrency().toString());
				if(ret == 0)
					ret = item1.compareTo((Object)item2);
				return ret;
			}
		});
	}

	/**
	 * An empty items list gives true. Only the first cover entry for each currency is consulted; a
	 * query with no such entry, or one that compares above it, fails the whole check.
	 */
	public static boolean isCovered(List cover, List items)
	{
		Iterator it = items.iterator();
		do
		{
			if(!it.hasNext())
				break;
			Money query = (Money)it.next();
			Money source = findByKey(cover, query.getCurrency());
			if(source == null)
				return false;
			if(query.compareTo((Object)source) > 0)
				return false;
		} while(true);
		return true;
	}

}
