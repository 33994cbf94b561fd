package poker.client;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps a list of Animation objects together with an array copy of it.
 * <p>
 * The array is only refreshed when the list changes.
 */
public class CardQueue
{
	// Normal Java collection
	public final List
			cards =
					new LinkedList();

	/**
	 * Fixed at 256 entries; toArray only writes into it while the list fits, so more cards leave
	 * it stale.
	 */
	public final Animation[]
			cardArray =
					new Animation[256];

	// How many elements are in use within cardArray.
	public int size = 0;

	/**
	 * Never changed by this class.
	 */
	public int modCount = 0;

	public void add(Animation card)
	{
		if (card != null)
		{
			cards.add(card);
            // Refreshes the array copy after every change to the list.
            cards.toArray(cardArray);
            size = cards.size();
		}
	}

	public void clear()
	{
	    cards.clear();
		Arrays.fill(
				cardArray,
				null);
	   
  
		size = 0;
	}

	public final Animation[] getArray()
	{
		
				return cardArray;
		
	}

	public void remove(Animation card)
	{

		if (card != null)
		{
		    for (Iterator i = cards.iterator(); i.hasNext();)
            {
                        Animation c = (Animation) i.next();

                       // Removes every card with the same index, not only this object.
                       if(card.getIndex() == c.getIndex())
                           i.remove();
            }
		    // The slot after the last card is set to null by toArray, so the shorter list stays
		    // terminated.
		    cards.toArray(cardArray);
		    size = cards.size();
		}
	}


}
