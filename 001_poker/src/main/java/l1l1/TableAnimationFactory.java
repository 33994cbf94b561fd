package l1l1;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import poker.client.*;

/**
 * Builds animations for table events and hands them to the AnimationEngine.
 */
public class TableAnimationFactory implements AnimationFactory
{
	/**
	 * Lazily caches the class object in selfClass so the logger is created for this class by name.
	 */
	private static final Log log = LogFactory.getLog(TableAnimationFactory.selfClass != null? TableAnimationFactory.selfClass: ( TableAnimationFactory.selfClass = loadClass("l1l1.TableAnimationFactory") ));
	private final AnimationEngine engine;
	private final TableController2 table;	
	private final SoundManager soundManager;
	private boolean paused = false;	
	private final boolean potFlag;
	private final boolean cardFlag;
	private final boolean tableFlag;
	private final boolean buttonFlag;
	private final boolean winnerFlag;	
	public static Class selfClass;

	/**
	 * Sets up the engine and registers every animated object before the table is stored. The flags
	 * that feed the icon selectors are fixed here: only buttonFlag is true, and cardFlag comes
	 * from the caller.
	 */
	public TableAnimationFactory(JComponent jcomp, TableController2 table, SoundManager soundManager, boolean cardFlag)
	{
		// Initialize member variables
		this.engine = new AnimationEngine(jcomp);
		this.soundManager = soundManager;
		// This runs before this.table is assigned, so initAnimatedObjects must use its parameter
		// and never this.table.
		this.initAnimatedObjects(table.getSeats());

		this.table = table;

		boolean potFlag = false;
		boolean tableFlag = false;
		boolean buttonFlag = true;
		boolean winnerFlag = false;

		this.potFlag = potFlag;
		this.cardFlag = cardFlag;
		this.tableFlag = tableFlag;
		this.buttonFlag = buttonFlag;
		this.winnerFlag = winnerFlag;
	}

	// Builds a bet animation and hands it to the engine; returns true if an animation was built.
	public boolean animateBet(int seat, int chipIndex, IconSelector controller, Runnable post)
	{
		boolean ret = false;
		try {
			// Get the seat from the seatId
			Seat s = this.table.getSeats().getSeat(seat);
			if( s == null ) {
				log.error("Unable to animate bet for seat "+seat+" because the seat does not exist");
				return ret;
			}
			// Get the bet animated object
			AnimatedObject o = getObject( 400 + chipIndex*10 + SeatMap.getSeatPositionAsInt(this.table.getSeats().getTableSize(), seat) );
			if( o == null ) {
				log.error("Unable to animate bet for seat "+seat+" because no object exists");
				return ret;
			}

			// Get icon for the chipAmount and compute a new icon position
			Icon icon = null;
			Point iconPosition = null;
			// A positive amount gets a fresh icon and a position that depends on that icon.
			// Otherwise the icon stays null, which clears the object's image while it keeps its
			// place.
			if( s.getChips(chipIndex).isPositive() )
			{
				// If there is a positive chipAmount then get an icon for it and
				// compute the target point for the animation
				icon = controller.getIcon(s.getChips(chipIndex), s.getBet(), this.cardFlag);
				iconPosition = new Point( s.getIconPosition(chipIndex, icon) );
			}
			else
			{
				// Otherwise use the object's current position, falling back to
				// the seat's icon position
				iconPosition = o.getPosition();
				if( iconPosition == null ) iconPosition = new Point( s.getIconPosition(chipIndex, (Icon)null) );
			}

			// Build the animation, add it to the animation engine
			Animation anim = buildObjectMove(getObjects(), o.getIndex(), iconPosition, icon);
			if( anim != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion p = new SequentialAnimation();
					p.addChild(anim);
					p.addChild(new RunnableUpdater(post));
					anim = p;
				}

				// Add the animation to the engine
				if( engine.addEntry(Priority.of(200), anim) == false ) {
					log.error("AnimationFactory.animateBet: engine.animate returned false!");					
	
				}
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateBet",e); }
		return ret;
	}
	
	// Moves the dealer button to the dealer seat, or off screen if there is no dealer seat.
	// A button that is not visible starts off screen.
	public void animateDealerButton()
	{
		Point start = null;
		Point end = null;
		Integer dealerSeat = this.table.getSeats().getDealerSeat();
		if( dealerSeat == null ) return;
		AnimatedObject o = getObject(601);
		if( o == null ) {
			log.error("Unable to animate dealerbutton because no button exists");
			return;
		}
		
		// Include animation if the button is currently visible
		if( !o.isVisible() ) start = PointConstants.OFFSCREEN;
		
		// If the seatId is -1 then the button is off the table
		end = PointConstants.OFFSCREEN;
		if( dealerSeat.intValue() != -1 )
		{
			// seatId is OK, try to get the seat and the pot with that seatId 
			int seatId = dealerSeat.intValue();
			Seat seat = this.table.getSeats().getSeat(seatId);
			if( seat == null )
			{
				log.error("Unable to animate dealerbutton to seat "+seatId+" because the seat does not exist");
				return;
			}
			// The button is drawn at the seat's pot position.
			end = seat.getPotPosition();
		}

		// If both start and end are offscreen then no animation is required
		if( start == PointConstants.OFFSCREEN && end == PointConstants.OFFSCREEN ) return;
		
		// Build the animation, add it to the animation engine		
		Animation anim = buildDealerButtonMove( getObjects(), start, end, this.soundManager );
		if( anim != null )
			engine.addEntry(Priority.of(601), anim);
	}

	// Builds a collect pot animation and hands it to the engine; returns true if an animation was built.
	public boolean animateCollectPot(int[] seats, IconSelector controller, Runnable post)
	{
		boolean ret = false;
		try {
			// Get the net pot from the groups(the pot to animate) from the store
			PotSet groups = this.table.getSeats().getPots();
			int potNum = groups.getPotNumber(groups.getCount()-1);
			ChipAmount pot = groups.getPot(potNum);
			
			// Get the animated object corresponding to the to-be-animated pot
			AnimatedObject o = getObject( 200 + potNum );
			if( o == null ) {
				log.error("Unable to animate collectPot (no "+potNum+") because the pot does not exist");
				return ret;
			}

			// Set up the potObj with the appropriate icon and position
			final Icon icon = controller.getIcon(pot, this.potFlag);
			
			// Get an iconPosition from the store
			final Point iconPosition = groups.getPotPosition(potNum, icon);

			// Position the potObj
			o.setPosition(iconPosition);

			// Iterate the players adding the player bets to the pot
			int[] betIds = null;
			if( seats == null ) {
				// Count the visible bet objects
				int numBetObjs = 0;
				// First pass: count the visible bets so the id array can be sized exactly.
				for(int i = 400; i<=459; i++)
				{
					AnimatedObject betObj = getObject(i);
					if( betObj == null || !betObj.isVisible() ) continue;
					numBetObjs++;
				}
				if( numBetObjs > 0
						)
				{
					betIds = new int[ numBetObjs ];
					int indx = 0;
					for(int i = 400; i<=459; i++)
					{
						AnimatedObject betObj = getObject(i);
						// If the i object is not valid, then no more exist.
						if( betObj == null ) break;
						// If the i object is not visible then skip it
						if( !betObj.isVisible() ) continue;
						// The i object is valid add it to the list
						betIds[indx] = betObj.getIndex();
						indx++;
					}
				}
			} else {
				// Only animate the bets of the given seats
				betIds = new int[seats.length];
				for(int i = 0; i < seats.length; i++)
				{
					AnimatedObject betObj = getObject( 400 + seats[i] );
					if( !betObj.isVisible() )
						log.error("Player pot "+seats[i]+" not visible");
					else
						betIds[i] = betObj.getIndex();
				}
			}

			Animation anim = buildCollectPot( getObjects(), betIds, o.getIndex(), icon, this.soundManager );
			if( anim != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion p = new SequentialAnimation();
					p.addChild(anim);
					p.addChild(new RunnableUpdater(post));
					anim = p;
				}

				// Add the animation to the engine
				engine.addEntry(Priority.of(200), anim);
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateCollectPot",e); }
		return ret;
	}
	
	// Builds a collect rake animation and hands it to the engine; returns true if an animation was built.
	public boolean animateCollectRake(IconSelector controller, Runnable post)
	{
		boolean ret = false;
		try {
			// Get the net pot from the groups(the pot to animate) from the store
			PotSet groups = this.table.getSeats().getPots();
			int potNum = groups.getPotNumber(groups.getCount()-1);
			ChipAmount pot = groups.getPot(potNum);
			
			// Get the animated object corresponding to the to-be-animated pot
			AnimatedObject o = getObject( 200 + potNum );
			if( o == null ) {
				log.error("Unable to animate collectRake (no "+potNum+") because the pot does not exist");
				return ret;
			}

			// Set up the potObj with the appropriate icon and position
			final Icon icon = controller.getIcon(pot, this.potFlag);			

			// Get an iconPosition from the store
			final Point iconPosition = groups.getPotPosition(potNum, icon); 

			//Position the potObj
			o.setPosition(iconPosition);

			// buildCollectRake is used here as an icon set plus an instant move to p, not as a
			// rake motion.
			Animation potAnim = buildCollectRake( getObjects(), o.getIndex(), o.getPosition(), icon );

			ChipAmount t = groups.getRake();

			// Object 209 is the rake slot registered in initAnimatedObjects.
			AnimatedObject rake = getObject( 209 );
			if( rake == null ) {
				log.error("Unable to animate collectRake because the pot does not exist");
				return ret;
			}
			
			// Calculate the position where the rake icon will go
			Icon ri = controller.getIcon(t, this.buttonFlag);
			Point po = groups.getRakePosition(ri);
			Animation rakeAnim = buildCollectRake( getObjects(), rake.getIndex(), po, ri );

			// If either part cannot be built, nothing is queued and the method reports false.
			if( potAnim == null || rakeAnim == null ) return false;
			
			CompositeRegion c = new SequentialAnimation();
			c.addChild(potAnim);
			c.addChild(rakeAnim);

			// If post is not null then build a pa
			if( post != null ) c.addChild(new RunnableUpdater(post));

			// Add the animation to the engine
			engine.addEntry(Priority.of(200), c);
			ret = true;
		} catch(Exception e) { log.error("EXCEPTION IN animateCollectRake",e); }
		return ret;
	}
	
	// Queues the runnable in the engine; returns true if a runnable was given.
	public boolean runAfter(Runnable post)
	{
		if( post != null )
		{
			RunnableUpdater u = new RunnableUpdater(post);
			// Add the animation to the engine
			engine.addEntry(Priority.of(200), u);
			return true;
		}				
		return false;
	}
	
	
	/**
	 * Sets the last pot's icon and position in one step. It indexes pots by count-1 directly
	 * instead of going through getPotNumber as the other collect methods do, and it uses tableFlag
	 * (always false) for the icon.
	 */
	public void collectPotQuick(IconSelector controller)
	{
		// Get the last pot from the store
		PotSet groups = this.table.getSeats().getPots();
		int potNum = groups.getCount()-1;
		ChipAmount pot = groups.getPot(potNum);
		
		// Get the animated object corresponding to the to-be-animated pot
		AnimatedObject o = getObject( 200 + potNum );
		if( o == null ) {
			log.error("Unable to animate collectPot (no "+potNum+") because the pot does not exist");
			return;
		}

		// Set up the potObj with the appropriate icon and position
		final Icon icon = controller.getIcon(pot, this.tableFlag); 

		//Position the potObj
		o.setPosition( groups.getPotPosition(potNum, icon) );

		Animation potAnim = buildCollectRake( getObjects(), o.getIndex(), o.getPosition(), icon );

		// Add the animation to the engine
		if( potAnim != null )
			engine.addEntry(Priority.of(200), potAnim);
	}
	
	// animates dealing all five board cards
	public boolean animateDealBoard(IconProvider cp, Runnable post)
	{
		boolean ret = false;
		try {
			// Icons for grouping and reference					
			Point p = PointConstants.OFFSCREEN;	
			Point[] pts = null;
			Icon[] icons = null;
			int []anis = null;
			Icon b = null;
			
			b = cp.getIcon(3);
			TableState t = this.table.getSeats();
			// Hides board objects 100..105 before the deal so cards appear only as they are
			// animated.
			engine.setPosition(false, 100, 105);

			// Get points destinations and icons for all available cards
			int tablesize = 5;	

			pts = new Point[tablesize];
			icons = new Icon[tablesize];
			anis = new int[tablesize];

			for(int i = 0; i < tablesize; i++)
			{							
				// A missing object leaves anis[i] at 0, and the builders skip ids of 0 or less.
				if( getObject( 100 + i ) == null ) continue;				

				Card card = t.getPots().getBoard().get(i);

				Icon icon = cp.getIcon(card);

				Point dst = t.getPots().getBoardPosition(i, card.isFaceDown());

				icons[i] = icon;

				anis[i] = 100 + i;

				pts[i] = dst;								

			} // end for

			// Construct the animation and add the entry to the engine
			Animation deal = buildWinnerSweep( getObjects(), anis, p, pts, icons, b, this.soundManager 
			);

			if( deal != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(deal);
					c.addChild(new RunnableUpdater(post));
					deal = c;
				}

				engine.addEntry(Priority.of(100), deal);
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealFlop",e); }
		return ret;		
	}


	/**
	 * Deals the three flop cards through buildShowdownSweep, which reads icons[0..2] and
	 * objs[0..1].
	 */
	public boolean animateDealFlop(IconProvider cp, Runnable post)
	{
		boolean ret = false;
		try {
			// Icons for grouping and reference					
			Point p = PointConstants.OFFSCREEN;	
			Point[] pts = null;
			Icon[] icons = null;
			int []anis = null;
			Icon b = null;

			b = cp.getIcon(3);

			TableState t = this.table.getSeats();
			engine.setPosition(false, 100, 105);

			// Get points destinations and icons for all available cards
			int tablesize = 3;	

			pts = new Point[tablesize];
			icons = new Icon[tablesize];
			anis = new int[tablesize];

			for(int i = 0; i < tablesize; i++)
			{							
				if( getObject( 100 + i ) == null ) continue;				

				Card card = t.getPots().getBoard().get(i);

				Icon icon = cp.getIcon(card);

				Point dst = t.getPots().getBoardPosition(i, card.isFaceDown());

				icons[i] = icon;

				anis[i] = 100 + i;

				pts[i] = dst;								

			} // end for

			// Construct the animation and add the entry to the engine
			Animation deal = buildShowdownSweep( getObjects(), anis, p, pts, icons, b, this.soundManager 
			);

			if( deal != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(deal);
					c.addChild(new RunnableUpdater(post));
					deal = c;
				}

				engine.addEntry(Priority.of(100), deal);
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealFlop",e); }
		return ret;		
	}

	/**
	 * Moves or deals the card at cardIndex for each given seat. The ids are 300 + position*10 +
	 * cardIndex, and the arrays run in parallel with seats.
	 */
	public boolean animateDealPlayers(int[] seats,
			Card[] cards, int cardIndex, boolean faceUp, int delay, 
			IconProvider cp, Runnable post)
	{
		boolean ret = false;
		// stagger is 1, so there is one animated card per seat.
		int stagger = 1;
		try {
			// Constants needed for animation
			Point p = null;
			Point dst = null;
			Point[] pts = null;			
			Icon[] icons = null;
			int[] anis = null;
			Icon icon = null;
			Icon b = null;

			// Build animation if there are any pending cards
			int seatCount = seats.length;			
			TableState t = this.table.getSeats();	

			p = PointConstants.OFFSCREEN;	
			pts = new Point[ seatCount * stagger  ];					
			icons = new Icon[ seatCount * stagger ];		
			anis = new int[ seatCount * stagger ];		

			b = cp.getIcon(3);

			// Set up animations objects
			for(int i = 0; i < seatCount; i++)
			{				
				int seat = seats[i];
				int pos = SeatMap.getSeatPositionAsInt(this.table.getSeats().getTableSize(), seat);
				// Ignore invalid index numbers
				AnimatedObject o = getObject( 300 + pos*10 + cardIndex );
				if( o == null ) continue;			
				Seat s = t.getSeatAt(pos);
				Card card = s.getCardQueue().get(cardIndex);
				icon = cp.getIcon(card);
				dst = s.getChipPosition(cardIndex, card.isFaceDown(), card.isDealt());

				icons[i] = icon;						
				anis[i] = o.getIndex();
				pts[i] = dst;

				// Face-up cards show their front at once. Otherwise they start as the back icon
				// (provider icon 3) and turn over through the deal.
				if( faceUp )
					o.setIcon(icon);
				else
					o.setIcon(b);
			}

			// Play the animation
			Animation move = null;
			if( faceUp )
			{
				move = buildMoveCards(getObjects(), anis, p, pts, icons );
			}
			else
			{
				move = buildDealCards(getObjects(), anis, p, pts, icons, delay);
			}

			if( move != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(move);
					c.addChild(new RunnableUpdater(post));
					move = c;
				}
				engine.addEntry(Priority.of(300), move);							
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealPlayers",e); }
		return ret;
	}
	
	// deals num cards to each of the given seats
	public boolean animateDealPlayerCards(int[] seats, 
			int num, int delay, IconProvider cp, Runnable post)
	{
		boolean ret = false;
		try {
			// Constants needed
			Point p = null;
			Point dst = null;
			Point[] pts = null;			
			Icon[] icons = null;
			int[] anis = null;
			Icon b = null;

			// Build animation if there are any pending cards
			int seatCount = seats.length;	

			b = cp.getIcon(3);
			TableState t = this.table.getSeats();	
			
			// hide all seat objects
			engine.setPosition(false, 300, 399);

			p = PointConstants.OFFSCREEN;	
			pts = new Point[ seatCount * num ];					
			icons = new Icon[ seatCount * num ];		
			anis = new int[ seatCount * num ];		

			// Set up animations objects
			for(int cardindex = 0; cardindex < num; cardindex++)
			{
				for(int i = 0; i < seatCount; i++)
				{				
					int tempIndex = (cardindex*seatCount)+i;
					int seat = seats[i];
					int pos = SeatMap.getSeatPositionAsInt(this.table.getSeats().getTableSize(), seat);
					// Ignore invalid index numbers
					AnimatedObject o = getObject( 300 + pos*10 + cardindex );
					if( o == null ) continue;			
					Seat s = t.getSeatAt(pos);
					Card card = s.getCardQueue().get(cardindex);
					Icon icon = cp.getIcon(card);
					Point thisdst;
					// Waiting cards go to the seat point. The others go to their chip position.
					if (card.isWaiting()) thisdst = s.getSeatPoint(cardindex);
					else thisdst = s.getChipPosition(cardindex, card.isFaceDown(), card.isDealt());

					icons[tempIndex] = icon;						
					anis[tempIndex] = o.getIndex();
					pts[tempIndex] = thisdst;

					// Every card starts as the back icon and is revealed by the composite deal.
					o.setIcon(b);
				}
			} // for all cards

			// Play the animation
			Animation move = null;
			move = buildDealCards(getObjects(), anis, p, pts, icons, delay);

			if( move != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(move);
					c.addChild(new RunnableUpdater(post));
					move = c;
				}
				engine.addEntry(Priority.of(300), move);							
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealPlayers",e); }
		return ret;
	}

	// Deals the board cards from the first missing one up to num; returns true if an animation was built.
	public boolean animateDealTable(int num, IconProvider cp, Runnable post, int offset)
	{
		boolean ret = false;
		try {
			// Constants needed for animation
			Point p = null;
			Point dst = null;
			Animation stage = null;
			Icon icon = null;
			Icon b = null;

			int play = 0;
			boolean entry = false;

			// Number of cards on the table
			int available = 0;

			b = cp.getIcon(3);
			
			TableState t = this.table.getSeats();	
			p = PointConstants.OFFSCREEN;	

			// Find out which cards are already on the table
			for(int i = 0; i < 5; i++)
			{
				// If the object is not valid then break
				AnimatedObject o = getObject( 100 + i );
				// Shown means registered, visible and holding an icon. The count stops at the
				// first gap.
				if( o == null || !o.isVisible() || o.getIcon() == null )
					break;
				else
					available++;
			}				

			// Animate the cards from available up to num. If one of the
			// cards has no object then don't build an animation.
			play = num;

			CompositeRegion group = new SequentialAnimation();
			for(int i = available; i <= play; i++)
			{
				// Ignore invalid index numbers
				AnimatedObject o = getObject( 100 + i );
				if( o == null )
				{
					log.error("Table card "+i+" of "+available+" cannot be animated: There is no AnimatedObject");
					// A missing object aborts the whole deal, including any stages built so far.
					return ret;
				}						

				Card card = t.getPots().getBoard().get(i);
				// offset shifts the layout slot, not the card. For example, an offset of 2 places
				// board card 0 in slot 2.
				dst = new Point( t.getPots().getBoardPosition(i+offset, card.isFaceDown()) 
				);

				// Create the stage for the given object index
				icon = cp.getIcon(card);

				stage = buildDealCard( getObjects(), o.getIndex(), p, dst, icon, b, 
						this.soundManager);

				// If the stage is certainly valid then begin another child
				if( stage != null )
				{
					group.addChild(stage);								
					entry = true;
				}
			} // end for

			// Only build a non-empty entry
			if( entry )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(group);
					c.addChild(new RunnableUpdater(post));
					group = c;
				}

				engine.addEntry(Priority.of(100), group);
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealTable",e); }
		return ret;
	}

	/**
	 * cardType is a bit mask of seat card slots (bits 0..7). For example, 5 selects slots 0 and 2.
	 * 255 is mapped to 0, which selects no cards.
	 */
	public boolean animateDealSeatCards(int index, int cardType, boolean faceUp, Hand cards, IconProvider cp, Runnable post)
	{
		boolean ret = false;
		try {			
			// give the card type default value
			if (cardType == 255)
				cardType = 0;

			TableState t = this.table.getSeats();
			int position = SeatMap.getSeatPositionAsInt(t.getTableSize(), index);

			Seat s = t.getSeatAt(position);

			// The deck point is 200 pixels above OFFSCREEN, so cards travel up to it and back
			// down.
			Point p = new Point( PointConstants.OFFSCREEN );
			p.translate(0,-200);


			Icon back = cp.getIcon(3);
			Icon recap = cp.getIcon(4);

			// number of cards to be dealt
			boolean tf[] = toBooleanBits(cardType);	
			int cardCount = 0;

			for (int i=0;i<tf.length;i++)
			{
				if (tf[i])
					cardCount++;
			}

			int []cardObjects = new int[cardCount];
			Point [] start = new Point[cardCount]; 
			Point [] end = new Point[cardCount]; 

			Icon [] icons = new Icon[cardCount];
			Icon [] top = new Icon[cardCount];

			int k = 0;
			boolean needToDeal = true;
			for(int j=0;j<tf.length;j++)
			{
				if (tf[j])
				{

					AnimatedObject cardObj = getObject(300 + position*10 + j);

					cardObjects[k] = cardObj.getIndex();						

					Card crd = s.getCardQueue().get(j);

					start[k] = new Point(cardObj.getPosition());

					// Active cards go to their face-up chip position with the recap icon on top.
					// Inactive cards return to the seat point under the back icon.
					if( crd.isActive() )
						end[k] = new Point(s.getChipPosition(j, false, crd.isDealt()));
					else
						end[k] = new Point(s.getSeatPoint(j));

					icons[k] = cp.getIcon(crd);

					top[k] = ((crd.isActive())?recap:back);

					// A single active card switches the build to the slower timings.
					if (crd.isActive())
						needToDeal = false;

					k++;

				}
			}

			Animation anim = buildDealCardsToSeats( getObjects(), cardObjects, start, p, end , icons, top, needToDeal);
			if( anim != null )		
				engine.addEntry(Priority.of(300), anim);							
			// This returns true even when no animation was built.
			return true;
		} catch(Exception e) { log.error("EXCEPTION IN animateDealTable",e); }
		return ret;
	}

	/**
	 * Dispatches on the event code from obj.size(). Pause and resume are handled before the paused
	 * check so that the engine state always follows them.
	 */
	public boolean handleEvent( SerialObject obj, IconSelector controller, IconProvider cp, Runnable post )
	{
		// Null objects have no animation
		if( obj == null ) return false;

		// All events which can effect the state of the engine must be received
		// to enable/disable the engine as needed.
		int eventId = obj.size();
		switch( eventId )
		{
		case 1120: resume(); break;
		// The table is redrawn before pausing, so the static view is right when animation handling
		// starts.
		case 1121: refreshTable(controller, cp); pause(); break;
		}
		// Other events are ignored until pause() has been called
		if( !isPaused() ) return false;
		
		switch( eventId )
		{
		case 1101:
			SeatActionEvent event1101 = (SeatActionEvent)obj;
			// Sounds play before the engine-running check, so they play even when the table is
			// only redrawn.
			switch( event1101.action.getActionId() )
			{
			case 3: soundManager.invoke( 2, false ); break;
			case 4: case 5: case 6: case 7: case 8: case 9:
			case 11: case 14: case 15:
				soundManager.invoke( 3, false ); break;
			case 16: soundManager.invoke( 12, false ); break;
			}
			break;
		}
		
		// If the engine is not running, then execute a redraw
		if( !isEngineRunning() )
		{
			refreshTable(controller, cp);
			return false;
		}

		// Generate animation based on the event type code
		boolean ret = false;		
		switch (eventId)
		{
		case 1101:			
			SeatActionEvent event1101 = (SeatActionEvent)obj;				
			int chipIndex = event1101.value; // event value for getting current chip (main, side, etc.)

			switch( event1101.action.getActionId() )
			{
			case 4: case 5: case 6: case 7: case 8:
			case 11: case 14: case 15:
				ret = animateBet(event1101.seat, chipIndex, controller, post); break;
			case 9: 
				// Type 9 snaps the last pot into place before animating the bet.
				collectPotQuick(controller);
				ret = animateBet(event1101.seat, chipIndex, controller, post); break;
			case 2:
				// get rank of hand
				int rank = table.getSeats().getSeat(event1101.seat).getRank();
				
				// Street 12 is the value this class treats as showdown, which shifts board
				// positions in refreshTable.
				if (this.table.getSeats().getStreet() == 12)
				{
					// The seat's rank is passed as the vertical offset for the scaled card in one
					// branch and as the number of cards to muck in the other.
					animateSeatCard(event1101.seat, rank, cp);
				}
				else
				{
					animateMuckCards(event1101.seat, rank, cp);
				}

				break;
			case 12:
				rank = table.getSeats().getSeat(event1101.seat).getRank();
				animateMuckCards(event1101.seat, rank, cp);
				break;
			default:
				break;
			} break; // type - 1101
		case 1104:
			ret = animateCollectPot(null, controller, post); break;
		case 1105: 
			ret = animateCollectRake(controller, post); break;
		case 1106:
			ret = runAfter(post); break;
		case 1118:
			FillRowEvent showdownEvent = ((FillRowEvent)obj); 

			animateDealerButton(); // animate moving the dealer button

			boolean muck = showdownEvent.isHidden();

			ret = animateDealPlayerCards(showdownEvent.pixels, showdownEvent.destination, muck?1:0, cp, post); break;

		case 1109: // deal cards
			DealEvent dealEvent = (DealEvent)obj;

			if(this.table.getSeats().getPots().getBoard() != null)
				{
				int cardTableCount = this.table.getSeats().getPots().getBoard().size();

				if (dealEvent.isFlop())
					ret = animateDealFlop(cp, post);
				else if (dealEvent.isTurn() || dealEvent.isRiver() || dealEvent.isVela())
					ret = animateDealTable((cardTableCount-1), cp, post, 0);
				else if (dealEvent.street == 0)
					ret = animateDealTable(0, cp, post, 2);
				else if (dealEvent.street > 4) 
				{
					ret = animateDealBoard(cp, post);
				}
				}
			break; // end case
		case 1110:
		case 1117:
			hideTableObjects();
			break;
		case 1111: // animate a bet
			BetEvent betEvent = (BetEvent)obj;
			ret = animateBet(betEvent.seat, 0, controller, post);
			break;
		case 1112:
			animateShowCards(((CardEvent)obj).seat, cp); 
			break;
		case 1127: // animate winners
			WinEvent winnersEvent = (WinEvent)obj;
			ret = animateWinners(winnersEvent.potType, winnersEvent.winnerSeats, winnersEvent.winAmounts, controller, post);
			break;
		case 1119:
			WinnersEvent dealPlayersEvent = (WinnersEvent)obj; 
			ret = animateDealPlayers(dealPlayersEvent.seats, dealPlayersEvent.hands, dealPlayersEvent.flags, dealPlayersEvent.faceUp, 0, cp, post);
			break;
		case 1128:

			BetAmountEvent standPatEvent = (BetAmountEvent)obj;

			//special case: player was forced to stand pat
			if (standPatEvent.discardMask == 255)
				ret = animateStandPatForced(standPatEvent.seat, cp, post);
			else
				ret = animateDealSeatCards(standPatEvent.seat, standPatEvent.discardMask, false, null, cp, post);	
			break;
		case 1141: // move the button
			animateDealerButton(); break;
		case 1142:
			ZOrderEvent dealTableEvent = (ZOrderEvent)obj;

			// The board is moved to its normal slots at the start, or shifted by 2 otherwise.
			ret = animateDealBoardFrom(cp, post, dealTableEvent.zOrder == 0? 0 : 2); break;
		}				

		return ret;
	}

	/**
	 * Moves a scaled copy of card object 0 onto object 6 at the seat position, then clears object
	 * 0. The drop grows with rank: for example, rank 3 gives an offset of (40, 40).
	 */
	public void animateSeatCard(int seat, int rank, IconProvider cp)
	{
		TableState t = table.getSeats();
		if (seat < 0)
			return;

		int pos = SeatMap.getSeatPositionAsInt(t.getTableSize(), seat);

		AnimatedObject empty = getObject( 300 + pos*10);
		if (empty == null)
			return;
		AnimatedObject temp1 = getObject( 300 + pos*10 + 6 );

		// move a scaled copy of the first card on object 6
		if (temp1 == null)
			return;

		Icon top = cp.scaleIcon( empty.getIcon());

		Point p = empty.getPosition();
		Point p2 = new Point(p);

		p2.translate(40, 34+rank*2);

		Animation move = buildSwapCards(getObjects(), empty.getIndex(), temp1.getIndex(), p2, top );

		if( move != null )
		{
			// Priority is the object id itself here rather than one of the usual group values.
			this.engine.addEntry( Priority.of(empty.getIndex()), move );
		}						

		// play a sound
		Animation rect = new TimedRectangle( 6, 
				this.soundManager 
		);

		// Sound entry 6 is queued at priority 0.
		this.engine.addEntry( 0, rect );
	} // end animateSeatCard

	// moves the cards already on the board to their positions shifted by startingIndex
	public boolean animateDealBoardFrom(IconProvider cp, Runnable post, int startingIndex)
	{
		boolean ret = false;
		try {
			// Constants needed for animation
			Animation move = null;
			TableState t = this.table.getSeats();
			
			int start = 0;
			int available = 0;

			// find out how many board cards are shown
			for(int i = start; i < 5; i++)
			{
				// If the object is not valid then break
				AnimatedObject o = getObject( 100 + i );
				if( o == null || !o.isVisible() || o.getIcon() == null )
					break;
				else
					available++;
			}								

			int[] toAnimate = new int[available];
			Point[] src = new Point[available];
			Point[] dst = new Point[available];
			Icon[] start2 = new Icon[available];

			// For each shown card put its animated object index, its target
			// position, and icons into a temp array.
			for(int i = 0; i < available; i++)
			{							
				AnimatedObject o = getObject( 100 + i );

				Card card = t.getPots().getBoard().get(i);

				dst[i] = new Point( t.getPots().getBoardPosition(i+startingIndex, card.isFaceDown()) 
				);
				src[i] = new Point(o.getPosition());

				start2[i] = cp.getIcon(card);
				toAnimate[i] = o.getIndex();
			} // end for			

			move = buildSpreadCards( getObjects(), toAnimate, src, dst, start2 );
			if( move != null )
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(move);
					c.addChild(new RunnableUpdater(post));
					move = c;
				}
				engine.addEntry(Priority.of(100), move);
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateDealTable",e); }
		return ret;
	} // end animateDealBoardFrom

	// shows the cards of a single seat
	public void animateShowCards(int index, IconProvider cp)
	{
		if (index < 0)
			return;

		TableState t = this.table.getSeats();
		Seat s = t.getSeat(index);
		// The position is computed before the null check on the seat, and it is only used
		// afterwards.
		int position = SeatMap.getSeatPositionAsInt(t.getTableSize(), index);

		if (s == null) 
			return;

		Hand hand = s.getCardQueue();
		if (hand == null)
		{
			log.error("cannot animate showcards for seat id "+ index + ": no hand");
			return;
		}

		int cardCount = hand.size();
		Icon[] iconSet = new Icon[cardCount];

		Point[] animPointSet = new Point[cardCount];
		int[] animObjSet = new int[cardCount];
		for(int i = 0; i < cardCount; i++)
		{
			AnimatedObject o = getObject( 300 + position*10 + i );
			if( o == null )
				return;
			Card card = hand.get(i);
			Icon icon = cp.getIcon(card);
			Point animPoint = new Point( s.getChipPosition(i, card.isFaceDown(), card.isDealt()) 
			);						

			animObjSet[i] = o.getIndex();	
			iconSet[i] = icon;
			animPointSet[i] = animPoint;				
		}				

		Animation anim = buildDealStagger( this.getObjects(), animObjSet, animPointSet, iconSet );
		if( anim != null )
		{
			this.engine.addEntry( Priority.of(300), anim );
		}
	} // end animateShowCards

	public boolean animateStandPatForced(int index, IconProvider cp, Runnable post)
	{
		boolean ret = false;
		try {
			// Constants needed for animation
			Animation move = null;
			TableState t = this.table.getSeats();
			int position = SeatMap.getSeatPositionAsInt(t.getTableSize(), index);
			Seat s = t.getSeatAt(position);
			int size = 0;

			for(int i = 0; i < 10; i++)
			{
				AnimatedObject o = getObject( 300 + position*10 + i );
				if (o != null && o.isVisible())
					size++;
			}								

			int[] toAnimate = new int[size];
			Point[] src = new Point[size];
			Point[] dst = new Point[size];
			Icon[] icon = new Icon[size];

			int k = 0;

			// find cards that need to be moved
			for(int i = 0; i < 10; i++)
			{							
				AnimatedObject o = getObject( 300 + position*10 + i  );
				if( o == null || !o.isVisible())
					continue;
				else
				{
					toAnimate[k] = o.getIndex();

					Card crd = s.getCardQueue().get(i);
					src[k] = new Point(o.getPosition());

					if( crd.isActive() )
						dst[k] = new Point(s.getChipPosition(i, false, crd.isDealt()));
					else
						dst[k] = new Point(s.getSeatPoint(i));

					icon[k] = cp.getIcon(crd);
					k++;
				}
			} // end for

			move = buildSlideCards( this.getObjects(), toAnimate, src, dst, icon );

			if( move != null )
			{
				this.engine.addEntry( Priority.of(300), move );
			}
			// This returns true even when no animation was built.
			return true;
		}catch(Exception e) { log.error("EXCEPTION IN animateStandPatForced",e); }
		return ret;
	}

	// method to animate muck - moves cards off screen and shows the card back
	public void animateMuckCards(int index, int cardCount, IconProvider cp)
	{
		
		// Get constants for animation playback
		Point p = new Point(PointConstants.OFFSCREEN);			
		p.translate(0, -200);

		Icon b = cp.getIcon(3);
		// The position is looked up before the index < 0 check.
		int position = SeatMap.getSeatPositionAsInt( this.table.getSeats().getTableSize(), index );	

		if (index < 0)
			return;

		for(int i = 0; i < cardCount; i++)
		{
			AnimatedObject o = getObject( 300 + position*10 + i  );
			if( o == null ) return;

			Animation anim = buildMuckCard( this.getObjects(), o.getIndex(), p, b );
			if( anim != null )
			{
				this.engine.addEntry( Priority.of(o.getIndex()), anim );
			}			
		}						

		// play a sound
		Animation rect = new TimedRectangle( 6, 
				this.soundManager 
		);

		this.engine.addEntry( 0, rect );
	}


	public boolean animateWinners(int potIndex, int[] seats, ChipAmount[] values, IconSelector controller, Runnable post )
	{
		boolean ret = false;
		try {

			TableState t = this.table.getSeats();				
			PotSet groups = t.getPots();
			final Icon icon;

			int actual = groups.getPotNumber(potIndex);
			int[] objIds = new int[seats.length];
			Point[] objPoints = new Point[seats.length];
			Icon[] icons = new Icon[seats.length];
			Icon[] seaticons = new Icon[seats.length];

			ChipAmount amount = groups.getPot(actual);
			// values must be at least as long as seats, because both loops index it by seat.
			for (int i=0;i<values.length;i++)
				amount = amount.add(values[i]);

			final Point finalPoint = groups.getPotPosition(actual, controller.getIcon(amount, this.potFlag));
			ChipAmount total = ChipAmount.ZERO;
			final AnimatedObject potObj;

			AnimatedObject potobj = getObject( 200 + actual );
			if( potobj == null ) {
				log.error("Unable to animate winner (pot no "+actual+") because the pot does not exist");
				return ret;
			}
			potObj = potobj;

			for(int i = 0; i < seats.length; i++)
			{
				ChipAmount chipamount = values[i];				
				int seatId = seats[i];
				int position = SeatMap.getSeatPositionAsInt( t.getTableSize(), seatId );
				Seat s = t.getSeatAt(position);
				// Winner chips use the chip index 0 bet object 400 + position.
				AnimatedObject betobj = getObject( 400 + position );				
				AnimatedObject o = betobj;						

				icons[i] = controller.getIcon(values[i], this.winnerFlag);
				seaticons[i] = controller.getIcon(s.getChips(0), this.winnerFlag);
				objPoints[i] = s.getIconPosition(0, seaticons[i]);
				objIds[i] = o.getIndex();	
				total = total.add(chipamount);
			}							

			ChipAmount mainPot = groups.getPot(actual);

			// An empty remaining pot clears the pot icon at the end of the sweep.
			if(mainPot.isPositive()) 	
				icon = controller.getIcon(mainPot, this.potFlag);
			else
				icon = null;

			// Construct the swoop part of the winners animation
			Animation anim = buildShowCards( this.getObjects(), objIds, potObj.getIndex(), 
					icons, icon, 
					finalPoint, objPoints, 
					this.soundManager 
			);								

			if( anim != null )							
			{
				// If post is not null then build a pa
				if( post != null )
				{
					CompositeRegion c = new SequentialAnimation();
					c.addChild(anim);
					c.addChild(new RunnableUpdater(post));
					anim = c;
				}

				engine.addEntry( 
						Priority.of(potObj.getIndex()), 
						anim );
				ret = true;
			}
		} catch(Exception e) { log.error("EXCEPTION IN animateWinners",e); }
		return ret;
	}


	// Utility functions
	public static Class loadClass(String typeName)
	{
		try
		{
			return Class.forName(typeName);
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Sets the position at once and returns an icon swap over 10 ticks. It returns null when the
	 * index has no object.
	 */
	public static Animation buildObjectMove(ObjectRegistry objects,
			int index, Point p, Icon icon)
	{
		AnimatedObject o = objects.get(index);
		Animation ret = null;
		if( o != null )
		{
			o.setPosition(p);
			ret = new IconSequenceAnimation( o, new Icon[] { icon }, 10 );
		}

		return ret;
	} // end buildObjectMove

	/**
	 * Each bet moves to the pot's current position over 700 while its icon is cleared, inside a
	 * 700 region with sound 7. The pot's new icon runs in parallel. With no bets, only the icon
	 * change is returned.
	 */
	public static Animation buildCollectPot(ObjectRegistry objects, 
			int[] indexes, int potOffset, Icon icon,
			SoundManager soundManager 
	)
	{
		// Find and validate the potObj reference
		AnimatedObject potObj = objects.get( potOffset );
		CompositeRegion c = null;
		if( potObj == null ) return null;

		ArrayList list = new ArrayList();
		if( indexes != null )
		{
			for(int i = 0; i < indexes.length; i++)
			{
				AnimatedObject betObj = objects.get( indexes[i] );
				if( betObj != null ) list.add(betObj);
			}
		}
		if( list.size() > 0 )
		{
			c = new CompositeRegion( 700 );
			c.addChild( new TimedRectangle( 7, 
					soundManager 
			) );					
			AnimatedObject[] ao = new AnimatedObject[list.size()];
			list.toArray(ao);
			for(int i = 0; i < ao.length; i++)
			{
				AnimatedObject betObj = ao[i];
				// Build the animation for
				// this particular betObj
				MoveAnimation ma = new MoveAnimation( betObj, null, potObj.getPosition(), 700, 2);
				IconSequenceAnimation ia = new IconSequenceAnimation( betObj, new Icon[] { null }, 10 );
				c.addChild( new SequentialAnimation( new Animation[] {ma, ia} ) );
			}
		}

		// Lastly, add an animation that changes the pot's icon image
		IconSequenceAnimation in = new IconSequenceAnimation( potObj, new Icon[] { icon }, 10 );

		Animation ret;
		// If pa was built then add the two explicitly;
		// else, build a single component animation
		if( c != null )
			ret = new SequentialAnimation(new Animation[] { c, in });
		else
			ret = in;
		return ret;
	} // end buildCollectPot

	/**
	 * Applies the icon and snaps ao to p, with p as both the start and end of a one-tick move.
	 */
	public static Animation buildCollectRake(ObjectRegistry drawables, 
			int index, Point p, Icon icon )
	{
		AnimatedObject ao = drawables.get(index);
		if( ao == null ) return null;
		CompositeRegion c = new CompositeRegion();
		IconSequenceAnimation in = new IconSequenceAnimation(ao, new Icon[] {icon}, 1 );
		MoveAnimation ma = new MoveAnimation( ao, p, p, 1, 0 );

		c.addChild(in);
		c.addChild(ma);
		return c;
	} // end buildCollectRake

	/**
	 * Places every object at its target first. The last found object then acts as the dealer card:
	 * it shows the back, travels from p to each slot in turn, and reveals objs[0..3] behind it.
	 * This needs five positions and at least four objects.
	 */
	public static Animation buildWinnerSweep(ObjectRegistry objects, 
			int[] indexes, Point p, Point[] posarray, Icon[] icons, Icon b,
			SoundManager soundManager 
	)
	{
		AnimatedObject ao = null;
		ArrayList array = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			// Ids of 0 or less mark unused slots.
			if( index <= 0 ) continue;
			ao = objects.get(index);
			if( ao == null ) continue;
			array.add(ao);
			ao.setPosition(posarray[i]);
		}
		if( ao != null ) ao.setIcon(b);

		SequentialAnimation pa = null;
		if( array.size() > 0 )
		{
			AnimatedObject[] objs = new AnimatedObject[ array.size() ];
			array.toArray(objs);

				int i = 0;
				int movetime = 200;

				MoveAnimation deal = new MoveAnimation(ao, p, posarray[i++], 300, 0);
				IconSequenceAnimation front = new IconSequenceAnimation(ao, new Icon[] {icons[4]}, 200);
				IconSequenceAnimation o1 = new IconSequenceAnimation( objs[0], new Icon[] {icons[0]}, 0 );
				MoveAnimation smove = new MoveAnimation(ao, null, posarray[i++], movetime, 0);
				IconSequenceAnimation front2 = new IconSequenceAnimation( objs[1], new Icon[] {icons[1]}, 0 );
				MoveAnimation smove2 = new MoveAnimation(ao, null, posarray[i++], movetime, 0);
				IconSequenceAnimation front3 = new IconSequenceAnimation( objs[2], new Icon[] {icons[2]}, 0 );
				MoveAnimation smove3 = new MoveAnimation(ao, null, posarray[i++], movetime, 0);
				IconSequenceAnimation front4 = new IconSequenceAnimation( objs[3], new Icon[] {icons[3]}, 0 );
				MoveAnimation smove4 = new MoveAnimation(ao, null, posarray[i++], movetime, 0);

				pa = new SequentialAnimation();
				pa.addChild( deal );
				pa.addChild( front );
				pa.addChild( new TimedRectangle( 
						5, 
						soundManager 
				) );	
				pa.addChild( o1 );
				pa.addChild( smove );
				pa.addChild( front2 );
				pa.addChild( smove2 );
				pa.addChild( front3 );
				pa.addChild( smove3 );
				pa.addChild( front4);
				pa.addChild( smove4 );
		}

		return pa;
	}
	
	/**
	 * A three-card version of the sweep: it needs three positions, icons[0..2] and at least two
	 * objects, with a movetime of 400 and sounds 4 and 5.
	 */
	public static Animation buildShowdownSweep(ObjectRegistry objects, 
			int[] indexes, Point p, Point[] posarray, Icon[] icons, Icon b,
			SoundManager soundManager 
	)
	{
		AnimatedObject ao = null;
		ArrayList array = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			if( index <= 0 ) continue;
			ao = objects.get(index);
			if( ao == null ) continue;
			array.add(ao);
			ao.setPosition(posarray[i]);
		}
		if( ao != null ) ao.setIcon(b);

		SequentialAnimation pa = null;
		if( array.size() > 0 )
		{
			AnimatedObject[] objs = new AnimatedObject[ array.size() ];
			array.toArray(objs);

			int i = 0;
			int movetime = 400;

			TimedRectangle rect = new TimedRectangle( 
				4, 
				soundManager 
			);
			TimedRectangle rect2 = new TimedRectangle( 
				5, 
				soundManager 
			);			
			MoveAnimation deal = new MoveAnimation(ao, p, posarray[i++], movetime, 0);
			IconSequenceAnimation back = new IconSequenceAnimation(ao, new Icon[] {icons[2]}, 350);
			IconSequenceAnimation o1 = new IconSequenceAnimation( objs[0], new Icon[] {icons[0]}, 0 );
			MoveAnimation smove = new MoveAnimation(ao, null, posarray[i++], movetime, 0);
			IconSequenceAnimation back2 = new IconSequenceAnimation( objs[1], new Icon[] {icons[1]}, 0 );
			MoveAnimation smove2 = new MoveAnimation(ao, null, posarray[i++], movetime, 0);

			pa = new SequentialAnimation();
			pa.addChild( rect);
			pa.addChild( deal );
			pa.addChild( back );
			pa.addChild( o1 );
			pa.addChild( rect2 );			
			pa.addChild( smove );
			pa.addChild( back2 );
			pa.addChild( smove2 );
		}

		return pa;
	}
	
	/**
	 * Keeps only objects that exist and already have an icon. posarray and icons keep their
	 * original indexes while objs is compacted, so skipped slots change the pairing.
	 */
	public static Animation buildDealCards(ObjectRegistry objects, 
			int[] indexes, Point p, Point[] posarray, Icon[] icons, int delay)
	{
		Animation ret = null;
		ArrayList list = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			if( index <= 0 ) continue;
			AnimatedObject o = objects.get(index);
			if( o == null )
				System.out.println("No object for object id "+index);
			else if( o.getIcon() == null )
				System.out.println("No icon for object id "+index);
			else
				list.add(o);
		}
		if( list.size() > 0 )
		{
			AnimatedObject[] objs = new AnimatedObject[ list.size() ];
			list.toArray(objs);
			CompositeAnimation ca = new CompositeAnimation(objs, p, posarray, icons, delay);
			ret = ca;
		}
		return ret;
	} // end buildDealCards
	
	public static Animation buildMoveCards(ObjectRegistry objects, 
			int[] indexes, Point p, Point[] posarray, Icon[] icons)
	{
		Animation ret = null;
		ArrayList list = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			if( index <= 0 ) continue;
			AnimatedObject o = objects.get(index);
			if( o == null )
				System.out.println("No object for object id "+index);
			else if( o.getIcon() == null )
				System.out.println("No icon for object id "+index);
			else
				list.add(o);
		}
		if( list.size() > 0 )
		{
			AnimatedObject[] objs = new AnimatedObject[ list.size() ];
			list.toArray(objs);
			
			CompositeAnimation ca = new CompositeAnimation(objs, p, posarray, icons, 800, 800);
			ret = ca;
		}
		return ret;
	}
	
	/**
	 * Shows the top icons, gathers the cards at the deck point, swaps in the final icons, then
	 * deals them out. All steps are children of one parallel group. deal picks the faster timings.
	 */
	public static Animation buildDealCardsToSeats(ObjectRegistry drawables, 
			int[] indexes, Point[] startPos, Point startDeck, Point[] endPos, Icon[] icons, Icon[] topIcons, boolean deal)
	{
		Animation ret = null;
		ArrayList cards = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			if( index <= 0 ) continue;
			AnimatedObject o = drawables.get(index);
			if( o == null )
				System.out.println("No object for object id "+index);
			else if( o.getIcon() == null )
				System.out.println("No icon for object id "+index);
			else
				cards.add(o);
		}
		if(cards.size() > 0)
		{
			// Generate the up component of the deal sequence
			CompositeRegion c = new SequentialAnimation();
			AnimatedObject[] objs = new AnimatedObject[ cards.size() ];
			cards.toArray(objs);				
			CompositeRegion front = new CompositeRegion(0);

			for (int i=0; i<objs.length; i++)
			{
				IconSequenceAnimation ia = new IconSequenceAnimation( objs[i], new Icon[] { topIcons[i] }, 0);
				front.addChild(ia);
			}

			c.addChild(front);
			
			MultiMoveAction move;

			// move the cards to the deck point, faster if deal is set
			if (deal)
				move = new MultiMoveAction( objs, startPos, startDeck, 150, 0 );
			else
				move = new MultiMoveAction( objs, startPos, startDeck, 300, 0 );
			
			c.addChild(move);

			// Generate the down part of the deal sequence
			CompositeRegion back = new CompositeRegion(0);
			for (int i=0; i<objs.length; i++)
			{
				IconSequenceAnimation back2 = new IconSequenceAnimation( objs[i], new Icon[] { icons[i] }, 0);
				back.addChild(back2);
			}

			c.addChild(back);
			
			CompositeAnimation ca;
			
			// deal the cards out, faster if deal is set
			if (deal)
				ca = new CompositeAnimation(objs, startDeck, endPos, icons, 100, 62);
			else
				ca = new CompositeAnimation(objs, startDeck, endPos, icons, 800, 500);
				
			c.addChild(ca);
			ret = c;
		}
		return ret;
	} // end buildDealCardsToSeats
	
	// slides a card across the table
	public static Animation buildSlideCards(ObjectRegistry drawables, 
			int[] indexes, Point[] startPos, Point[] endPos, Icon[] icons )
	{
		Animation ret = null;
		ArrayList cards = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			int index = indexes[i];
			if( index <= 0 ) continue;
			AnimatedObject o = drawables.get(index);
			if( o == null )
				System.out.println("No object for object id "+index);
			else if( o.getIcon() == null )
				System.out.println("No icon for object id "+index);
			else
				cards.add(o);
		}
		if( cards.size() > 0 )
		{
			CompositeRegion c = new SequentialAnimation();
			AnimatedObject[] objs = new AnimatedObject[ cards.size() ];
			cards.toArray(objs);
			CompositeRegion down = new CompositeRegion(0);
			for (int i=0; i<objs.length; i++)
			{
				MoveAnimation move = new MoveAnimation( objs[i], startPos[i], endPos[i], 100, 2 );
				down.addChild(move);
			}

			c.addChild(down);

			CompositeRegion front = new CompositeRegion(0);

			for (int i=0; i<objs.length; i++)
			{
				IconSequenceAnimation ia = new IconSequenceAnimation( objs[i], new Icon[] { icons[i] }, 0);
				front.addChild(ia);
			}

			c.addChild(front);
			ret = c;
		}
		return ret;
	} // end buildSlideCards

	/**
	 * Hides the object and gives it the back icon before the move. The front icon is applied by
	 * the image step.
	 */
	public static Animation buildDealCard(ObjectRegistry objects, int objIndex, 
			Point s, Point e, Icon frontIcon, Icon backIcon,
			SoundManager soundManager
	)
	{
		Animation ret = null;
		AnimatedObject o = objects.get(objIndex);
		if( o != null ) 
		{
			o.setVisible(false);
			o.setIcon(backIcon);
			MoveAnimation move = new MoveAnimation( o, s, e, 400, 0);
			IconSequenceAnimation ia = new IconSequenceAnimation( o, new Icon[] { frontIcon }, 10 );				
			CompositeRegion c = new SequentialAnimation();
			c.addChild( new TimedRectangle( 
					4, 
					soundManager 
			) );
			c.addChild(move);
			c.addChild(ia);
			ret = c;
		}
		return ret;
	}
	
	/**
	 * Object 601 must be a DealerButton, or the cast fails. When the target is OFFSCREEN,
	 * the icon steps from ICON to null so the button ends up hidden.
	 */
	public static Animation buildDealerButtonMove(ObjectRegistry objects, 
			Point s, Point e,
			SoundManager soundManager
	)
	{
		Animation ret = null;
		// The dealer button is always object 601
		DealerButton o = (DealerButton)objects.get(601);
		if( o != null ) 
		{
			MoveAnimation move = new MoveAnimation( o, s, e, 500, 2);
			TimedRectangle sound = new TimedRectangle( 
					0, 
					soundManager 
			);
			CompositeRegion c = new SequentialAnimation();
			c.addChild( sound );
			c.addChild( move );
			// If the dealer button is hiding then add an object to hide it from view
			if( e.equals(PointConstants.OFFSCREEN) )
				c.addChild( new IconSequenceAnimation( o, new Icon[] { DealerButton.DEALER_BUTTON_ICON, null }, 1000 ) ); 
			ret = c;
		}
		return ret;
	} // end buildDealerButtonMove
	
	public static Animation buildMuckCard(ObjectRegistry objects, 
			int cardIndex, Point endpoint, Icon icon)
	{
		AnimatedObject o = objects.get(cardIndex);
		if( o == null ) return null;
		CompositeRegion c = new SequentialAnimation();
		IconSequenceAnimation back = new IconSequenceAnimation(o, new Icon[] {icon}, 10);
		MoveAnimation move = new MoveAnimation(o, null, endpoint, 3*100, 0);
		c.addChild(back);
		c.addChild(move);
		return c;
	} // end buildMuckCard
	
	/**
	 * Clears the old object's icon and starts the new object at the old position with the given
	 * icon, then moves it to point over 300.
	 */
	public static Animation buildSwapCards(ObjectRegistry objects, 
			int oldcardIndex, int newcardIndex, Point point, Icon icon)
	{
		AnimatedObject old_object = objects.get(oldcardIndex);
		if( old_object == null ) return null;
		AnimatedObject new_object = objects.get(newcardIndex);
		if( new_object == null ) return null;
		Point oldPoint = new Point(old_object.getPosition());

		CompositeRegion c = new SequentialAnimation();
		old_object.setIcon((Icon)null);
		new_object.setIcon(icon);
		
		new_object.setPosition(new Point(oldPoint));
		IconSequenceAnimation ia = new IconSequenceAnimation(new_object, new Icon[] {icon}, 10);
		MoveAnimation move3 = new MoveAnimation(new_object, new Point(oldPoint), point, 3*100, 0);
		
		c.addChild(ia);
		c.addChild(move3);
		return c;
		
	} // end buildSwapCards
	
	// Sets the icons of the given objects and moves them from sp to ep
	public static Animation buildSpreadCards(ObjectRegistry objects, 
			int[] indexes, Point[] sp, Point[] ep, Icon[] icons)
	{
		AnimatedObject[] objs = new AnimatedObject[ indexes.length ];
		for(int i = 0; i < indexes.length; i++)
		{
			AnimatedObject o = objects.get(indexes[i]);
			if( o == null ) continue;
			objs[i] = o;
			o.setIcon(icons[i]);
		}
		MultiMoveAction move = new MultiMoveAction( objs, sp, ep, 100/10, 2 );
		return move;
	} // end buildSpreadCards
	
	/**
	 * Null lookups are added too, so every index needs a registered object.
	 */
	public static Animation buildDealStagger( 
			ObjectRegistry objects, int[] indexes, Point[] runto, Icon[] icons )
	{
		CompositeRegion c = null;
		ArrayList list = new ArrayList(indexes.length);
		for(int i = 0; i < indexes.length; i++)
		{
			list.add(objects.get(indexes[i]));
		}
		if( list.size() > 0 )
		{
			c = new CompositeRegion(10);
			AnimatedObject[] objs = new AnimatedObject[ list.size() ];
			list.toArray(objs);
			for(int i = 0; i < objs.length; i++)
			{
				AnimatedObject o = objs[i];
				IconSequenceAnimation ia = new IconSequenceAnimation( o, new Icon[] { icons[i] }, 10);
				MoveAnimation ma = new MoveAnimation( o, null, runto[i], 100, 2);
				c.addChild( new SequentialAnimation(new Animation[] {ia, ma}) );
			}
		}
		return c;
	}
	
	// moves the winners' chips from the pot point to the seats
	private static Animation buildShowCards(ObjectRegistry objects, 
			int[] indexes, int field, Icon[] icons, Icon face, Point point, Point[] endPoints, SoundManager soundManager)
	{
		AnimatedObject potObj = objects.get( field );
		CompositeRegion c = null;
		if( potObj != null ) 
		{
			ArrayList list = new ArrayList();
			for(int i = 0; i < indexes.length; i++)
			{
				AnimatedObject betObj = objects.get( indexes[i] );
				if( betObj != null ) list.add(betObj);
			}
			if( list.size() > 0 )
			{
				c = new CompositeRegion(700);
				int i = 0;				
				for(Iterator iter = list.iterator(); iter.hasNext();)
				{
					AnimatedObject betObj = (AnimatedObject)iter.next();
					betObj.setPosition(point);
					// Build the animation for
					// this particular betObj
					CompositeRegion move = new SequentialAnimation();
					IconSequenceAnimation back = new IconSequenceAnimation(betObj, new Icon[] {icons[i]}, 10);
					MoveAnimation move2 = new MoveAnimation(betObj, point, endPoints[i], 
							700, 2);	
					move.addChild(back);
					move.addChild(move2);
					c.addChild(move);
					i++;
				} // end for				
				IconSequenceAnimation front = new IconSequenceAnimation(potObj, new Icon[] {face}, 10);
				c.addChild(front);
				c.addChild( new TimedRectangle( 
						8, soundManager )	);			
			}
		} 
		return c;
	}

	public String describeEngine()
	{
		return this.engine.describe();
	}
	
	private AnimatedObject getObject(int index)
	{
		return getObjects().get(index);
	}
	
	public Paintable getEngine()
	{
		return engine;
	}

	/**
	 * Hides seat cards 300..399, bets 400..459, board 100..105 and pots 200..209. The dealer
	 * button (601) and objects 500..509 are left alone.
	 */
	public void hideTableObjects()
	{
		engine.setPosition(false, 
				300, 
				399);
		engine.setPosition(false, 
				400, 
				459);
		engine.setPosition(false, 
				100, 
				105);
		engine.setPosition(false, 
				200, 
				209);
	}
	
	// Creates the animated objects for pots, board cards, bets and seat cards
	public void initAnimatedObjects(TableState t)
	{
		// The registry is cleared first, so calling this again rebuilds every object.
		engine.reset();
		ObjectRegistry drawables = getObjects();

		int seats = 10;
		int cardsSeat = 7;			

		drawables.add(new AnimatedObject( 200, null, t.getPots().getMainPotPosition((Object)null) ));
		drawables.add(new AnimatedObject( 201, null, t.getPots().getSidePotPosition(1,null) ));
		drawables.add(new AnimatedObject( 202, null, t.getPots().getSidePotPosition(2,null) ));		
		drawables.add(new AnimatedObject( 209, null, t.getPots().getRakePosition((Object)null) ));		
	
		// table objects ------------------------------------------------------------------------
		for(int j=0;j<5;j++)
		{
			drawables.add(new AnimatedObject( 100 + j));				
		}
		// table objects ------------------------------------------------------------------------
	
		for(int i = 0; i < seats; i++)
		{				
			for(int x = 0; x < 6; x++)
				drawables.add(new AnimatedObject( 400 + i + x*10 ));

			// one more object per seat
			drawables.add(new AnimatedObject( 500 + i ));

			for(int j=0;j<cardsSeat;j++)
			{
				AnimatedObject o = new AnimatedObject( 300 + i*10 + j);
				drawables.add(o);								
			}
		}

		drawables.add(new DealerButton());
	} // end initAnimatedObjects	
	
	/**
	 * Returns bit i of x in slot i, low bit first. For example, 5 gives slots 0 and 2 set. Values
	 * above 255 are rejected.
	 */
	private boolean[] toBooleanBits(int x)
	{
		if (x > 0xff)
			throw new IllegalArgumentException("parameter is too large. x = "+ x );

		boolean [] ret = new boolean[8];
		
		int base = 1;
		
		
		for(int i=0;i<8;i++)
		{
		
			ret[i] = (x & base) > 0 ? true:false;
			
			base = base *2;
		}

		return ret;
	}
	
	public boolean isEngineRunning()
	{
		return AnimationEngine.isEnabled();
	}
	
	public boolean isPaused()
	{
		return paused;
	}
	
	/**
	 * Draws the whole table state with no animation: everything is hidden first, then board, pots,
	 * button, rake, cards and bets are shown again.
	 */
	public void refreshTable(IconSelector controller, IconProvider cp)
	{
		TableState t = table.getSeats();
		int seats = t.getTableSize();
		
		// First make all ObjectIds invisible
		hideTableObjects();				

		// Import the groups from the groups store
		PotSet groups = t.getPots();		
		AnimatedObject o;
		Icon icon;
		Point cp2;	
		
		Hand cards = groups.getBoard();

		if (cards != null && cards.size()> 0)
		{
			for (int i = 0; i<cards.size(); i++)
			{
				Card crd = cards.get(i);
				o = getObject(100+i);
				if (o == null)
					break;
				o.setIcon(cp.getIcon(crd));
				
				int cardIndex = i;
				// on showdown the board positions are shifted by two
				if(t.getStreet() == 12)
					cardIndex +=2;

				Point newpos = groups.getBoardPosition(cardIndex, crd.isFaceDown());
				o.setPosition(newpos);
				o.setVisible(true);				
			} // end for
		}// end if board
		
		int count = groups.getCount();

		// loop through pots and find which have money, starting at the beginning
		for(int i = 0; i < count; i++)
		{
			ChipAmount potValue = groups.getPot(i);

			if (potValue.isPositive())
			{
				int potStartIndex = 200 + i;
				o = getObject(potStartIndex);

				if( o == null )
					log.error("Object for id "+potStartIndex+" is null, pot "+i+" will not be visible.");
				else
				{
					icon = controller.getIcon(potValue, this.potFlag); 
					o.setIcon(icon);

					cp2 = groups.getPotPosition( i, icon );

					o.setPosition(cp2);
					o.setVisible(true);					
				}
			} // end if value greater than 0
		} // end for
		
		if(t.getDealerSeat() != null)
		{
			// Display the dealer button
			o = getObject( 601 );
			int dealerSeat = t.getDealerSeat();
			if( dealerSeat != -1 )
			{
				Seat s = table.getSeats().getSeat(dealerSeat);
				if( s != null )
				{
					o.setPosition(s.getPotPosition());
					o.setVisible(true);
				}
			}
			else if(o != null)
			{
				o.setVisible(false);
			}
		}

		ChipAmount tAmount = groups.getRake();

		// if there is a rake, show it
		if (tAmount.isPositive())
		{
			// Object 209 must exist whenever the rake is positive.
			o = getObject(209);
			icon = controller.getIcon(tAmount, this.buttonFlag);
			o.setIcon(icon);

			cp2 = groups.getRakePosition( icon );

			o.setPosition(cp2);
			o.setVisible(true);					
		}										

		for(int i = 0; i < 10; i++)
		{
			// Positions with no seat id at this table size are skipped.
			if (SeatMap.getSeatId(seats, i) == -1)
				continue;

			Seat seat = t.getSeatAt(i);					
			
			if (seat == null)
				continue;

			// set up the cards
			Hand hand = seat.getCardQueue();

			Hand mucked = seat.getVisibleCards();

			// At showdown, a seat with an empty hand but visible cards is drawn as a mucked hand.
			if (t.getStreet() == 12 && hand.size() == 0 && mucked.size() != 0)
			{
				animateMuckedHand(i, mucked, cp, seat);
			}

			for(int j = 0; j < hand.size(); j++)
			{						
				Card card = hand.get(j);
				o = getObject( 300 + i*10 + j  );

				if(o == null)
				{
					log.error("No animated object for card "+j+" at seat pos "+i);
					continue;
				}				
				icon = cp.getIcon(card);
				o.setIcon(icon);						
				if (  card.isWaiting() )
					o.setPosition(seat.getSeatPoint(j));
				else
				{
					cp2 = seat.getChipPosition(j, card.isFaceDown(), card.isDealt());
					o.setPosition(cp2);
				}
				o.setVisible(true);
			} // end for			

			ChipAmount sAmount = seat.getChips(0);

			boolean showdown = false;
			// Bets use winnerFlag during the showdown phase and cardFlag otherwise.
			if (table.isLocked())
				showdown = this.winnerFlag;
			else
				showdown = this.cardFlag;

			if ( sAmount.isPositive() )
			{
				int potStartIndex = 400 + i;
				o = getObject(potStartIndex);

				if(o == null)
				{
					log.error("No animated object for pot at seat pos "+i);
				}

				if ( o != null )
				{
					icon = controller.getIcon(sAmount, seat.getBet(), showdown);
					cp2 = seat.getIconPosition(0, icon);
					o.setIcon( icon );
					o.setPosition( cp2 );
					o.setVisible(true);					
				}
			}
		}			
	}
	
	private ObjectRegistry getObjects()
	{
		return engine.getDrawables();
	}
	
	public void resume()
	{
		this.paused = false;
	}

	// shows mucked cards; the first card is shown scaled on object 6
	private void animateMuckedHand(int index, Hand mucked, IconProvider cp, Seat s)
	{
		AnimatedObject o = getObject( 300 + index*10);

		o.setIcon((Icon)null);

		for(int j = 0; j < mucked.size(); j++)
		{						
			Card card = mucked.get(j);

			int pos;
			if (j == 0)
				pos = 300 + index*10 + 6;
			else
				pos = 300 + index*10 + j;

			o = getObject( pos  );

			if(o == null)			
			{
				log.error("No animated object for card "+j+" at seat pos "+index);
			}

			if(o != null)
			{
				Icon icon = cp.getIcon(card);
				if (j == 0)
					icon = cp.scaleIcon(icon);
				o.setIcon(icon);

				if(card.isWaiting())
					o.setPosition(s.getSeatPoint(j));
				else
				{
					Point b = s.getChipPosition(j, card.isFaceDown(), card.isDealt());
					if (j == 0)
						b = new Point(b.x + 40, b.y + 34 + mucked.size()*2);

					o.setPosition(b);
				}
				o.setVisible(true);
			}
		}
	}
	
	public void pause()
	{
		this.paused = true;
	}
	
}
