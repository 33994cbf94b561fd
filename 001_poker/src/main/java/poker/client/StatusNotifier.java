/*
 * Runnable that hands one observer the ConnectionStatus state as it is at run time;
 * ConnectionStatus.addObserver queues it on the Swing event thread.
 */
package poker.client;

import java.util.Observer;

public final class StatusNotifier implements Runnable
{
    private final ConnectionStatus status;
    private final Observer observer;

    public StatusNotifier(Observer observer1, ConnectionStatus connectionStatus)
    {
        observer = observer1;
        status = connectionStatus;
    }

    public void run()
    {
        observer.update(status, new Integer(ConnectionStatus.stateOf(status)));
    }
}
