package poker.client;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Ties the lobby panel to its window (a frame or the applet) and follows the lobby connection's
 * status; subclasses say what minimizing, restoring and a status change do to the window.
 */
public abstract class AppletHelper implements Observer
{
    private static final Log log = LogFactory.getLog(AppletHelper.class);
    private static AppletHelper current;

    protected final JComponent component;
    /**
     * When set, activating raises the window instead of iconifying it.
     */
    protected boolean toFront;
    private ConnectionHandle connection;

    public AppletHelper(MenuBase owner)
    {
        component = owner;
        current = this;
    }

    /**
     * The most recently attached helper.
     */
    public static AppletHelper current()
    {
        return current;
    }

    public static Log getLog()
    {
        return log;
    }

    public ConnectionHandle getConnection()
    {
        return connection;
    }

    public void minimize()
    {
        activateFrame(true);
    }

    public void restore()
    {
        deactivateFrame();
    }

    public void update(Observable o, Object arg)
    {
        if (o instanceof ConnectionStatus)
        {
            onSeatSelected((ConnectionStatus) o);
        }
    }

    public abstract void activateFrame(boolean b);

    public abstract void deactivateFrame();

    public abstract void onSeatSelected(ConnectionStatus status);
}
