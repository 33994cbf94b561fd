/*
 * Delivers the latest GameUpdate to observers on a single daemon thread, which getInstance creates
 * lazily. setPendingUpdate replaces the pending update and wakes that thread. The thread notifies
 * observers while holding this object's monitor, so only the newest update between wakeups is
 * delivered, and callers of setPendingUpdate wait while observers run.
 */
package poker.client;

import java.util.Observable;

public class ProgressNotifier extends Observable
    implements Runnable
{
    private static ProgressNotifier instance;
    private GameUpdate pendingUpdate;
    private Thread thread;

    private ProgressNotifier()
    {
        pendingUpdate = null;
        thread = new Thread(this, "Progress Notifier");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized ProgressNotifier getInstance()
    {
        if(instance == null)
            instance = new ProgressNotifier();
        return instance;
    }

    private void notifyUpdate(GameUpdate gameupdate)
    {
        setChanged();
        notifyObservers(gameupdate);
    }

    public void setPendingUpdate(GameUpdate gameupdate)
    {
        synchronized(this)
        {
            pendingUpdate = gameupdate;
            notify();
        }
    }

    /**
     * Stops the old instance's thread and drops the reference; the next getInstance starts a new
     * one.
     */
    public static synchronized void reset()
    {
        if(instance != null)
        {
            instance.thread.interrupt();
            instance = null;
        }
    }

    public void run()
    {
        synchronized(this)
        {
            // wait releases the monitor while the thread is idle, and an interrupt during wait
            // ends the thread. The pending update is never cleared, so any later wakeup delivers
            // it again.
            while(!Thread.interrupted()) 
            {
                if(pendingUpdate != null)
                    notifyUpdate(pendingUpdate);
                try
                {
                    wait();
                }
                catch(InterruptedException _ex)
                {
                    return;
                }
            }
        }
    }
}
