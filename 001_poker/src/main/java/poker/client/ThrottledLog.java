/*
 * Wraps a commons-logging Log and drops messages once maxCount have passed within the last
 * periodMillis milliseconds, counting all levels together. Each logging call asks allow, which
 * prunes timestamps older than the window, refuses when maxCount are still inside it, and
 * otherwise records the current time and lets the message through. The is*Enabled queries go
 * straight to the delegate and consume no quota.
 */
package poker.client;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Throttle the logging some.
 */
public class ThrottledLog implements Log {
	private int maxCount;

	private Log delegate;

	private final List timestamps = new ArrayList();

	private int periodMillis;

	public ThrottledLog(int maxCount, int periodMillis, Log delegate) {
		this.maxCount = maxCount;
		this.periodMillis = periodMillis;
		this.delegate = delegate;
	}

	/**
	 * Removes expired entries in place through the iterator, so it must run while the timestamps
	 * lock is held; its only caller, allow, does so.
	 */
	private int countSince(Date windowStart) {
		int n = 0;

		for (Iterator ii = timestamps.iterator(); ii.hasNext();) {
			Date d = (Date) ii.next();
			if (d.before(windowStart)) {
				// remove it.
				ii.remove();
			} else {
				++n;
			}
		}

		return n;
	}

	// return true if we haven't exceeded the max logging rate in the time
	// window
	private boolean allow() {
		// Refused calls are not recorded, so a flood does not extend the block. Example: with
		// maxCount 5 and periodMillis 1000, the sixth message within one second is dropped and
		// logging resumes once the oldest stamp ages out. A maxCount of 0 drops everything.
		Date windowStart = windowStart();
		synchronized (timestamps) {
			// remove out-of-date timestamps, and count current ones.
			int n = countSince(windowStart);
			if (n >= maxCount) {
				// too many. disallow.
				return false;
			}
			// Okay, add a timestamp for this event.
			timestamps.add(new Date());
			return true;
		}
	}

	public void debug(Object message) {
		if (allow()) {
			delegate.debug(message);
		}
	}

	public void debug(Object message, Throwable t) {
		if (allow()) {
			delegate.debug(message, t);
		}
	}

	public void error(Object message) {
		if (allow()) {
			delegate.error(message);
		}
	}

	public void error(Object message, Throwable t) {
		if (allow()) {
			delegate.error(message, t);
		}
	}

	public void fatal(Object message) {
		if (allow()) {
			delegate.fatal(message);
		}
	}

	public void fatal(Object message, Throwable t) {
		if (allow()) {
			delegate.fatal(message, t);
		}
	}

	/**
	 * Date.before is strict, so a stamp exactly periodMillis old still counts toward the limit.
	 */
	private Date windowStart() {
		GregorianCalendar g = new GregorianCalendar();
		g.add(Calendar.MILLISECOND, -periodMillis);
		return g.getTime();
	}

	public void info(Object message) {
		if (allow()) {
			delegate.info(message);
		}
	}

	public void info(Object message, Throwable t) {
		if (allow()) {
			delegate.info(message, t);
		}
	}

	/**
	 * These checks use no quota, so a caller can see true here and still have its next message
	 * dropped.
	 */
	public boolean isDebugEnabled() {
		return delegate.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return delegate.isErrorEnabled();
	}

	public boolean isFatalEnabled() {
		return delegate.isFatalEnabled();
	}

	public boolean isInfoEnabled() {
		return delegate.isInfoEnabled();
	}

	public boolean isTraceEnabled() {
		return delegate.isTraceEnabled();
	}

	public boolean isWarnEnabled() {
		return delegate.isWarnEnabled();
	}

	public void trace(Object message) {
		if (allow()) {
			delegate.trace(message);
		}
	}

	public void trace(Object message, Throwable t) {
		if (allow()) {
			delegate.trace(message, t);
		}
	}

	public void warn(Object message) {
		if (allow()) {
			delegate.warn(message);
		}
	}

	public void warn(Object message, Throwable t) {
		if (allow()) {
			delegate.warn(message, t);
		}
	}

}
