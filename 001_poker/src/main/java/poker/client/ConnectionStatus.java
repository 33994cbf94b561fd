/*
 * Observable holder of an integer connection state. Every setState notifies observers with the new
 * value, and each newly added observer receives the current state later on the Swing event thread.
 */
package poker.client;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

public class ConnectionStatus extends Observable
{
    /**
     * Indexed by state values 0 to 5; stateName returns "" for any other index.
     */
    private static final String stateNames[] = {
            "disconnected", "disconnected", "connecting", "reconnecting", "connected", "connected"
    };
    private int state;

    public static int stateOf(ConnectionStatus connectionStatus)
    {
        return connectionStatus.state;
    }

    public ConnectionStatus()
    {
        state = 0;
    }

    public void addObserver(Observer observer)
    {
        super.addObserver(observer);
        SwingUtilities.invokeLater(new StatusNotifier(observer, this));
    }

    public int getState()
    {
        return state;
    }

    public static String stateName(int i)
    {
        try
        {
            return stateNames[i];
        }
        catch(Throwable throwable)
        {
            return "";
        }
    }

    public void setState(int i)
    {
        state = i;
        setChanged();
        notifyObservers(new Integer(state));
    }

}
