package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shared timer that drives the animation listeners.
 */
public class AnimationTimer {
  private static final Log log = LogFactory.getLog(AnimationTimer.class);
  /** The default time period, ms. */
  public static final int animationInterval = Integer.getInteger("animation.interval", 30).intValue();

  /** The shared instance. */
  public static final AnimationTimer instance = new AnimationTimer();

  /** Time between animation steps.  */
  private int interval;

  /** Created lazily */
  private TimerImpl timer;

  public AnimationTimer() {
    log.debug(" Creating a new Animation Timer. ");
    setAnimationInterval(animationInterval);
  }

  public String getCurrentTime() {
    return getTimer().describe();
  }

  private TimerImpl getTimer() {
    if (timer == null) {
      // Created on demand; setAnimationInterval discards it so the next call builds one with the
      // new interval.
      timer = new TimerImpl(interval, null);
      timer.setCoalesce(true);
    }
    return timer;
  }

  /**
   * Start the animation stepping.
   */
  private void startTimer() {
    getTimer().start();
  }

  /**
   * Set the amount of time between animation steps.
   * @param interval The new animation interval in milliseconds.
   */
  public void setAnimationInterval(final int interval) {
    log.debug("AnimationTimer.setAnimationInterval: ");
    if (interval != this.interval) {
      // Clamped to 1 through 250 ms, so 0 becomes 1 and 1000 becomes 250.
      this.interval = Math.min(Math.max(interval, 1), 250);
      boolean ensureActive = false;
      if (timer != null) {
        // Restart with new interval if we have started listening
        log.debug("AnimationTimer.setAnimationInterval: timer was not null. Stop, and set to null");
        // A timer that was running is restarted with the new interval; a stopped one stays
        // stopped.
        ensureActive = timer.isRunning();
        timer.stop();
        timer = null;
      }
      if (ensureActive) {
        // Restart with new interval
        startTimer();
      }
    }
  }

  public void step() {
    TimerImpl timer = getTimer();
    timer.stopAndClear();
  }

  public void addListener(final AnimationEngine listener) {
    TimerImpl timer = getTimer();
    timer.addActionListener(listener);
    startTimer();
  }

  public void removeListener(final AnimationEngine listener) {
    final TimerImpl timer = getTimer();
    // Stops the timer only after the listener is removed and no others remain.
    if (timer.removeIfExpired(listener) && timer.getListenerCount() == 0) {
      log.debug(" Stopping timer");
      timer.stop();
    }
  }
}
