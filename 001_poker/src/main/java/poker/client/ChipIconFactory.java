/*
 * Builds Swing icons that picture a chip amount, either taken straight from the IconCache or made
 * by drawing several cached stack icons side by side into one image. There are two shared
 * factories, created on first use: getDefault uses GameMode.FUN and getAlternate uses
 * GameMode.REAL. buildIcon calls itself for the included-denomination path, and each of those
 * calls passes the empty denomination so it takes the splitting path. The static instances and the
 * per-call image work have no synchronization.
 */
package poker.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds chip icons for chip amounts. NOT thread-safe.
 */
public class ChipIconFactory
{
	private static final Log log = LogFactory
			.getLog (ChipIconFactory.class);

	public static final ChipAmount empty = ChipAmount.NONE;

	private static ChipIconFactory defaultInstance = null;

	private static ChipIconFactory alternateInstance = null;

	private final GameMode source;

	private final IconCache cache;

	private ChipIconFactory (GameMode source)
	{
		this.source = source;
		this.cache = new IconCache ();
	}

	/**
	 * Build an icon of chips for the stated amount. If a denomination to
	 * include is given, the amount is drawn as stacks of that denomination
	 * plus the rest; otherwise it is split into at most four stacks of up to
	 * five chips of the available denominations. Amounts below one give an
	 * empty 1x1 icon.
	 * 
	 * @param amount
	 *            the total number of chips to icon-ize.
	 * @return the icon representing the chips.
	 */
	public Icon buildIcon (ChipAmount amount, ChipAmount alwaysIncludedDenomination, boolean big)
	{
		List icons = new ArrayList ();
		if(amount.isLessThan(ChipAmount.CENT)){
			log.warn("Amount can not be less than 1. Creating empty icon. Amount = "+amount);
			BufferedImage buffer = new BufferedImage (1, 1, BufferedImage.TYPE_INT_ARGB);
			return new ImageIcon (buffer);
		}
		
		// A null, NONE or zero denomination all mean that no denomination is forced, and the
		// amount is split by the available denominations.
		if(alwaysIncludedDenomination==null || alwaysIncludedDenomination.equals(ChipIconFactory.empty)
				|| alwaysIncludedDenomination.isZero()){
		    // Big icons skip splitting entirely and come whole from the cache.
		    if(big)
		        return cache.getIcon (source, amount);
		    
		    ChipDenomination[] denominations = cache.getDenominations (source);
	
		    // Walks the denominations from the last index down, taking as many whole chips of each
		    // as fit in rest, which is in cents. With denominations of 1, 5 and 25 and an amount
		    // of 137, the loop takes 5 chips of 25 (rest 12), then 2 of 5 (rest 2), then 2 of 1,
		    // giving three stack icons worth 125, 10 and 2.
		    int denominationIndex = denominations.length-1;
		    long rest = amount.getCents();
	
		    // The loop condition on amount does not change inside the loop, so the loop ends when
		    // the denominations run out or when four icons have been collected.
		    fill:
		    while(amount.isPositive() && denominationIndex>=0){
		        
				int icountDomniator = (int)(rest/denominations[denominationIndex].getAmount());
				rest -= icountDomniator*denominations[denominationIndex].getAmount();
				
				// Each stack icon holds at most five chips, so 12 chips of one denomination become
				// stacks of 5, 5 and 2.
				while(icountDomniator>0 ){
					ChipAmount include = ChipAmount.fromCents (
					            denominations[denominationIndex].getAmount ()
					            * Math.min(icountDomniator , 5));
					icountDomniator -= 5; 
					if(icountDomniator<0)
					    icountDomniator = 0;
					
					icons.add( cache.getIcon (source, include));
					// Stops after four icons, so whatever value is still left is not drawn.
					if(icons.size ()==4) break fill;
				}
				denominationIndex--;
		    }	    
		} else {

			// An amount smaller than the forced denomination cannot hold even one such chip, so it
			// falls back to plain splitting.
			if( amount.isPositive() && amount.isLessThan(alwaysIncludedDenomination)){
			    return buildIcon(amount, ChipIconFactory.empty, big);
			}
			
			// Splits the amount into whole chips of the forced denomination plus a remainder: a
			// denomination of 500 cents and an amount of 1730 give rest 230 and icount 3, so three
			// denomination icons followed by one icon for 230.
			long icount = alwaysIncludedDenomination.getCents();
			long rest = amount.getCents()%icount;
			icount = (amount.getCents() - rest) / icount;
			
			// The denomination icon is built once and the same instance is added icount times.
			Icon icondenominator = buildIcon(alwaysIncludedDenomination,ChipIconFactory.empty, big);
			for(int i=0; i<icount; i++)
				icons.add(icondenominator);
			
			if(rest>0)	icons.add(buildIcon(ChipAmount.fromCents(rest),ChipIconFactory.empty,big));   
		}

		// A single icon is returned as it is, without copying it into a new image.
		if(icons.size ()==1){
			return (Icon)icons.get(0);
		}
		
		// The width is the sum of the icon widths with a 2-pixel gap between neighbours, and the
		// height is that of the tallest icon.
		int width = 0;
		int height = 0;

		for (Iterator i = icons.iterator (); i.hasNext ();)
		{
			Icon icon = (Icon) i.next ();

			if (icon.getIconHeight () > height)
			{
				height = icon.getIconHeight ();
			}

			if(width==0){
				width = icon.getIconWidth ();
			}else{
				width += icon.getIconWidth ()+2;	
			}
			
		}
		BufferedImage buffer = new BufferedImage (width, height, BufferedImage.TYPE_INT_ARGB);
		int position = 0;
		
		for (Iterator i = icons.iterator (); i.hasNext ();)
		{
			Icon icon = (Icon) i.next ();

        	// Offsets each icon down by its height difference so that all stacks share the bottom
        	// edge.
        	int y = height-icon.getIconHeight ();
        	
			icon.paintIcon (null, buffer.getGraphics (), position, y);
			position += icon.getIconWidth ()+2;
		}
		return new ImageIcon (buffer);
	}

	/**
	 * Created lazily without locking, so two threads calling at once could each create an
	 * instance.
	 */
	public static ChipIconFactory getDefault (){
		
		if(defaultInstance==null){
			defaultInstance = new ChipIconFactory(GameMode.FUN);	
		}
		return defaultInstance;
	}

	public static ChipIconFactory getAlternate (){
		
		if(alternateInstance==null){
			alternateInstance = new ChipIconFactory(GameMode.REAL);	
		}
		return alternateInstance;
	}
}
