/*
 * Sleeps the current thread for a given number of milliseconds without letting
 * InterruptedException escape. sleepQuietly builds a message from the thread's name and hands it
 * to sleepOrLog, which logs through the class-wide logger.
 */
package l1l1;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SleepHelper {

	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


	/**
	 * The logger is keyed by the class that loadClass loads, which is cached in cachedLogClass; a
	 * ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	private static final Log log = LogFactory.getLog(SleepHelper.cachedLogClass != null ? SleepHelper.cachedLogClass : (SleepHelper.cachedLogClass = loadClass("l1l1.SleepHelper")));

	public static Class cachedLogClass;
	
	public SleepHelper() {
	}

	public static void sleepQuietly(long millis) {
		sleepOrLog(millis, new StringBuffer(String.valueOf(Thread.currentThread().getName())).append(" was interupted during sleep.").toString());
	}

	/**
	 * Interruption is logged and the interrupt status is restored.
	 */
	public static void sleepOrLog(long millis, String message) {
	    try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			log.fatal("GAHH", e);
			log.error(message);
			Thread.currentThread().interrupt();
		}
	}
}
