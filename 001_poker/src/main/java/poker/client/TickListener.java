package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Timer listener. Will fire once every second, evaluating the time left of the timebank.
 * 
 *
 */
public class TickListener implements ActionListener
{
	private final long startMillis;
	private final long remainingOffset;
	private final InfoPanel panel;
	private TimeBankCountdown owner;
	private final long durationSeconds;
	private boolean stopped;

	/**
	 * 
	 * @param owner
	 * @param startTime
	 * @param duration	How long this time bank is supposed to run in seconds
	 * @param remainingOffset
	 * @param countdownPanel
	 */
	public TickListener(TimeBankCountdown owner, long startTime, int duration, long remainingOffset, InfoPanel countdownPanel )
	{
		this.owner = owner;
		stopped = false;

		startMillis = startTime;
		durationSeconds = (long)(duration);
		this.remainingOffset = remainingOffset;

		panel = countdownPanel;
	}
	/**
	 * Called on every timer tick; repaints the panel or disposes the countdown when time is up.
	 **********************************
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			
			long curMillis = System.currentTimeMillis();
			// Same formula as TimeBankCountdown.getCurrentState, so the panel and the timer agree
			// on elapsed seconds.
			long diffMillis =  curMillis - startMillis + remainingOffset;
			int seconds=(int)(diffMillis/1000l);
			boolean b =seconds < durationSeconds;
			if (b && !stopped)
			{

				if (panel != null)//are we using the overlay panel?
				{	
					// Update the overlay panel, it will do a repaint if necessary
					panel.repaint();
				}
				else
				{
					owner.dispose();
					// Marking stopped keeps later ticks from reaching the repaint branch.
					stopped = true;
				}
				
			}
			else
			{
				owner.dispose();
				stopped = true;
			}
		}
		catch( Exception exp )
		{
			// ignored
		}
	}
	
	/**
	 * Marks this listener as stopped.
	 ****************************************************************************
	 */
	public void stop()
	{
		stopped = true;
	}
}
