package applicationframework.util;

import l1l1.SleepHelper;

/**
 * Thread helpers. l1l1.SleepHelper holds sleepQuietly (called as ThreadUtil.sleepQuietly), so
 * ThreadUtil takes it over and adds pause.
 */
public class ThreadUtil extends SleepHelper {

	/**
	 * Sleeps the given number of milliseconds; an interruption ends the pause early.
	 */
	public static void pause(long millis) {
		sleepQuietly(millis);
	}
}
