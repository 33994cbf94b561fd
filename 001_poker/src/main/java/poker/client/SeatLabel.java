package poker.client;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * Small seat label that draws the player's last action.
 */

public class SeatLabel extends JLabel  {
	/**
	 * The names cross over: activeColor holds the away colour and turnColor holds the marked
	 * colour.
	 */
	private static final Color activeColor = 
		ResourceLoader.getInstance().getColor( ThemeKey.tableSeatButtonAwayColor );

	private static final Color turnColor = 
		ResourceLoader.getInstance().getColor( ThemeKey.tableSeatButtonMarkedColor );

	private static final Color idleColor = 
		ResourceLoader.getInstance().getColor( ThemeKey.tableSeatButtonNormalForeground );
	
	private Seat player = null;
	private boolean enabledState = false;
	private PokerFormatter renderer = null;
	
	private int position = 0;
	
	private Countable table;
	
public SeatLabel( Countable table ) {
	super();
	this.table = table;
	initLabel();
}

/**
 * Returns a JToolTip for this component.
 */
public JToolTip createToolTip() {
    JToolTip tip = new SkinToolTip();
    tip.setComponent(this);
    
    TooltipStyler.applyColors( tip );
    return tip;
}

/**
 * @return poker.client.Seat
 */
private Seat getPlayer() {
	return player;
}

/**
 * Errors during setup are ignored.
 * @param exception java.lang.Throwable
 */
private void handleError(Throwable exception) {
	
}

/**
 * Sets up the label's look and icons.
 */
private void initLabel() {
	
	try {
	setName("SeatLabel");
	setText("");
	setForeground( idleColor );
	setDisabledIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/smallseatoutofturn.gif"));	
	setIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/smallseatinturn.gif"));    
	setSize(53, 18);
	setEnabled(false);
	} catch (java.lang.Throwable ivjExc) {
		handleError(ivjExc);
	}
}

/**
 * Draw the label and the player's last action
 */
public void paintComponent( Graphics g )
{
	super.paintComponent( g );
	
	Seat player = getPlayer();
	if( player != null )
	{
		// Set the draw color according to the player state
		if( player.isDealer() )
			g.setColor( turnColor );
		else if( !player.isConnected() )
			g.setColor( Color.gray );
		else if( player.isAway() )
			g.setColor( activeColor );
		else
			g.setColor( getForeground() );
		
		// Draw the last action
		boolean highlight = (table.size() == 1) && player.getLastAction().isAtLeast( ChipAmount.fromChips( 10L ) );
		// renderer must be set through setRenderer before a player is set, or this line throws.
		String disp = renderer.formatAmount( player.getLastAction(), highlight ? 3 : 0 );
		// Centres the text one pixel left, at a fixed baseline of 13, which suits the 18 pixel
		// height.
		g.drawString( disp, ( getWidth() - g.getFontMetrics().stringWidth( disp ) ) / 2 - 1, 13 );
	}
}

/**
 * Enables or disables the label on the event dispatch thread.
 * @param b boolean
 */
public void setEnabledSafe( boolean b )
{
	if( SwingUtilities.isEventDispatchThread() )
	{
		enabledState = b;
		setEnabled( enabledState );
	}
	else
	{
		// Called off the event thread, this reposts itself, so setEnabled always runs on the Swing
		// thread.
		SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					setEnabledSafe( b );
				}
			} );
	}
}

/**
 * @param i int
 */
public void setPosition(int i) {
	int oldPos = position;
	
	position = i;
	
	firePropertyChange("position", new Integer(oldPos), new Integer(position) );
}

/**
 * @param newPlayer poker.client.Seat
 */
public void setPlayer(Seat newPlayer) {
	player = newPlayer;
}

/**
 * Sets the renderer used to format betting action.
 */
public void setRenderer( PokerFormatter r )
{
	renderer = r;
}
}
