package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;

/**
 * Shares one Swing timer among many TimeListeners; the timer runs
 * only while listeners are registered.
 */
public class ActionTimer {
/**
 * Constructor.  Specify the tick rate in milliseconds.
 */
public ActionTimer( int timeout ) {
	timer = new javax.swing.Timer( timeout, tickListener );
}

private final Timer timer;


/**
 * Register a TimeListener to receive call backs.
 */
public synchronized void addListener( TimeListener l ) {
	listeners.add( l );
	// Starting a timer that is already running has no effect, so each add can call this.
	timer.start();
}

/**
 * Deregister a TimeListener.
 */
public synchronized void removeListener( TimeListener l ) {
	listeners.remove( l );
	// Stops the timer once the last listener is removed, so no ticks fire while nobody listens.
	if( listeners.size() == 0 )
		timer.stop();
}


private final Set listeners = new HashSet();
private final ActionListener tickListener = new ActionListener() {
	// Locks the same monitor as the synchronized methods that change the set, which keeps the copy consistent.
	private final Set listeners = ActionTimer.this.listeners;

	public void actionPerformed( ActionEvent e )
	{
		try
		{
			TimeListener[] temp;
			synchronized( ActionTimer.this )
			{
				temp = new TimeListener[ listeners.size() ];
				listeners.toArray( temp );
			}
			long now = System.currentTimeMillis();
			// Callbacks run on the copied array, so a listener may add or remove listeners during
			// onTime. An exception stops the remaining listeners for this tick only.
			for( int i = 0 ; i < temp.length ; i++ )
				temp[ i ].onTime( now );
		}
		catch( Exception ex ) {}
	}
};
}
