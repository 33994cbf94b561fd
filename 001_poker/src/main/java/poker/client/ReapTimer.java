package poker.client;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The one timer the session reapers run on: a daemon thread that runs each scheduled task once at
 * its time.
 */
public class ReapTimer {
    private final Timer timer = new Timer("Session Reaper", true);

    /**
     * Runs the task at the time; the returned handle cancels it.
     */
    public Object schedule(Date time, final Runnable task) {
        TimerTask handle = new TimerTask() {
            public void run() {
                task.run();
            }
        };
        timer.schedule(handle, time);
        return handle;
    }

    public static void cancel(Object handle) {
        ((TimerTask) handle).cancel();
    }

    public void shutdown() {
        timer.cancel();
    }
}
