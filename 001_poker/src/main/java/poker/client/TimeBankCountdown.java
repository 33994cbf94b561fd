package poker.client;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Shows a per-second countdown for a time bank, placed on the layered pane when one is given and
 * otherwise on the parent panel.
 */
public class TimeBankCountdown
{

	//In the applet and in Multi-table mode, table graphics are put on a layered pane.
	//If there's no layered pane, this code will put the view directly on the specified JPanel
	private final int layer = 1;
	
	private InfoPanel countdownPanel;
	private JPanel parentPanel;
	private JLayeredPane layeredPane;
	private TimeBank timeBank;
	private TickListener tickListener;
	private long startMillis;
	private long remainingOffset;
	private Timer tickTimer;
	



	/**
	 * Shows a countdown panel for the time bank if it still has time left.
	 * @param parent panel used when there is no layered pane
	 * @param layeredPane layered pane to show the countdown on, may be null
	 * @param xOffset
	 * @param yOffset
	 * @param timeBank
	 * @param timeLeft
	 */
	public TimeBankCountdown(JPanel parent, JLayeredPane layeredPane, int xOffset, int yOffset, TimeBank timeBank, long timeLeft)
	{
		this.parentPanel = parent;
		this.layeredPane = layeredPane ;
		this.timeBank = timeBank;
		// A bank with no amount or a start time of zero is never shown, and every field then stays
		// null or zero.
		boolean add = timeBank.getAmount() > 0 && (timeBank.getStartTime() != 0);
		
		if (add)
		{
			// Time already used, in the same units as the start time; it is added to the elapsed
			// time on every tick and state read.
			remainingOffset = timeLeft - timeBank.getStartTime();
			//check remaining time bank
			if ( remainingOffset + (long)(1000) > 	timeBank.getSeconds() * (long)(1000)) add = false;
		}
		
		if ( add)
		{
			countdownPanel = new InfoPanel();
			countdownPanel.setLocation(xOffset, yOffset);
			countdownPanel.setInfoSource(this);
			
			if (this.layeredPane != null)
			{
				// Layer 1 keeps the countdown above the table graphics on the default layer.
				layeredPane.setLayer(countdownPanel,layer);
				layeredPane.add(countdownPanel, countdownPanel.getName());
			}
			else
				parentPanel.add(countdownPanel,  countdownPanel.getName());
			
			countdownPanel.setVisible(true);
			
			
			int seconds = timeBank.getSeconds();
			
			startMillis = System.currentTimeMillis();
			
			
			tickListener = new TickListener(this, startMillis, seconds, remainingOffset, countdownPanel);
			tickTimer = new Timer(1000, tickListener);
			tickTimer.setRepeats(true);
			// The first tick comes one second after start, matching the repeat interval.
			tickTimer.setInitialDelay(1000);
			
			
			//Needs to run every second
			tickTimer.start();
		}
		else
		{
			remainingOffset = 0;
			countdownPanel = null;
			tickListener = null;
			tickTimer = null;
			
		}

		
		
	}
	
	
	
	public ItemList2 getCurrentState()
	{
		// Elapsed whole seconds plus time already used, e.g. 2500 ms running with a 1000 offset
		// gives 3.
		int seconds = (int) ((System.currentTimeMillis() - startMillis +  remainingOffset)/1000l);

		if (timeBank == null) return null;
		ItemList2 l = timeBank.getState(seconds);


		return l;
	}
	
	public void checkExpired()
	{
		if (timeBank.isExpired())
		{
			dispose();
		}
	}
	/**
	 * Safe to call more than once; every step checks for null and clears its field.
	 */
	public void dispose()
	{
		if (tickTimer != null)
		{
			tickTimer.stop();
			tickTimer = null;
		}
		
		if (tickListener!= null )
		{			
			tickListener.stop(); 
			tickListener = null;
		}
		
		if (countdownPanel!= null)
		{	
			if (layeredPane != null)
				layeredPane.remove(countdownPanel);
			else
				parentPanel.remove(countdownPanel);
			
			
			countdownPanel= null; 
			// The parent panel is always revalidated, even when the countdown was on the layered
			// pane.
			parentPanel.revalidate();
			parentPanel.repaint();
		}
		
		
	}

	
	
}
