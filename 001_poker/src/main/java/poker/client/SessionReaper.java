package poker.client;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Periodically removes finished or idle sessions from a shared map; all reapers share one timer,
 * which exists only while at least one reaper is active.
 */
public class SessionReaper implements Runnable
{
	private static final Log
			log =
					LogFactory
							.getLog(SessionReaper.class);

	private static ReapTimer timer = null;

	private static final HashSet activeReapers = new HashSet();

	private static Object lock = new Object();

	private long delayMillis;

	private long timeoutMillis;

	private Map muxMap;

	private volatile boolean cancelled;

	public Object scheduled = null;

	private SessionReaper(
			long delayMillis,
			long timeoutMillis,
			Map muxMap)
	{
		this.delayMillis = delayMillis;
		this.timeoutMillis = timeoutMillis;
		this.muxMap = muxMap;
		this.cancelled = false;
	}

	/**
	 * Schedule the first run after waiting delayMillis.
	 * <P>
	 * When it runs, it will remove and close all sessions in state 3 with
	 * no channels.
	 * <P>
	 * And it will remove and destroy all sessions in state 3 with at least
	 * one channel whose last activity is older than timeoutMillis.
	 * <P>
	 * And it will remove all sessions in states 4 and 5.
	 * <P>
	 * Sessions in any other states are ignored.
	 */
	public static SessionReaper schedule(
			long delayMillis,
			long timeoutMillis,
			Map muxMap)
	{
		synchronized (lock)
		{
			if (timer == null)
			{
				timer = new ReapTimer();
			}

			SessionReaper reaper =
					new SessionReaper(
							delayMillis,
							timeoutMillis,
							muxMap);

			activeReapers.add(reaper);
			reaper.scheduleNext();

			return reaper;
		}
	}

	/**
	 * Does a pass through the session map.
	 */
	public void reap()
	{
		long currentTime = System.currentTimeMillis();

		// Snapshot the map under its lock so that sessions can be
		// removed from it while iterating.

		log.warn("Reaper.reap() <begin> muxMap.size: "
				+ muxMap.size());

		List sessions  = null;
		// Snapshot taken under the map's lock; removals below are made after the lock is released.
		synchronized (muxMap)
		{
			sessions =
					new ArrayList(
							muxMap.size());

			for (Iterator i = muxMap.entrySet().iterator(); i
					.hasNext();)
			{
				Map.Entry entry = (Map.Entry) i.next();

				if (entry.getValue()==null) {
				    log.error("reap: The ChannelMux is null for key=" +entry.getKey() + 
				            ". This should --never-- happen. Skipping" +
				                    " this session.");
				    continue;
				}
				
				sessions.add(new ReapEntry(
								entry.getKey(),
								entry.getValue()));
			}
			
		}
		
		// Not synched anymore.
		for (Iterator i = sessions.iterator(); i.hasNext();)
		{
			ReapEntry value = (ReapEntry) i.next();
			ChannelMux mux = value.session;
			Object key = value.key;

			// State 4 falls through to state 5, so both are only removed, not closed.
			switch (mux.getStateCode())
			{
				case 3 :
					if (mux.getChannelCount() == 0)
					{
						muxMap.remove(key);
						mux.close();
						
					}
					else if ((currentTime - mux
							.getLastActivity())
							> timeoutMillis)
					{
						muxMap.remove(key);
						mux.destroy();
					}
					
					break;
				case 4 :
					
				case 5 :
					muxMap.remove(key);
					
					break;
				default:
					continue;	
			}			
		}
		
		log.warn("Reaper.reap() <end>   muxMap.size: "
				+ muxMap.size());
			
	}

	/**
	 * Called by the timer.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		if (!cancelled)
		{
			try
			{
				reap();
			}
			catch (Throwable unhandled)
			{
				log.error("Reap", unhandled);
			}

			// Runs again even after reap throws, since the error is logged and swallowed.
			scheduleNext();
		}
	}

	/**
	 * Schedule the first or another run.
	 */
	public void scheduleNext()
	{
		synchronized (lock)
		{
			// Checked under the lock so a cancel racing with a finishing run cannot leave a new
			// run queued.
			if (!cancelled)
			{
				scheduled =
						timer.schedule(new Date(System
								.currentTimeMillis()
								+ delayMillis),
								this);
			}
		}
	}

	/**
	 * Cancels future runs.
	 */
	public void cancel()
	{
		synchronized (lock)
		{
			cancelled = true;

			if (scheduled != null)
			{
				ReapTimer.cancel(scheduled);
				scheduled = null;
			}

			activeReapers.remove(this);

			// The last reaper to cancel shuts the shared timer down; the next schedule call
			// creates a new one.
			if (timer != null && activeReapers.size() == 0)
			{
				timer.shutdown();
				timer = null;
			}
		}
	}


}
