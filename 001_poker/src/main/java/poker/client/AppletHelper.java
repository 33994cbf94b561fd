package poker.client;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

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

    /**
     * The lobby's table list; it takes the waiting-list results.
     */
    public TableListPanel applet;

    /**
     * The lobby info (BetSettings) the open tables follow.
     */
    private final ValueObservable lobbyInfo = new ValueObservable();

    private WaitingListDialog waitingListDialog;

    private int openTables;

    public static ValueObservable getObservable(AppletHelper helper)
    {
        return helper.lobbyInfo;
    }

    /**
     * The one waiting-list dialog, made over the frame given on first use.
     */
    public static WaitingListDialog getWaitingListDialog(AppletHelper helper, JFrame frame)
    {
        if (helper.waitingListDialog == null)
        {
            helper.waitingListDialog = new WaitingListDialog(frame);
        }
        return helper.waitingListDialog;
    }

    public static void showError(AppletHelper helper, String title, String message)
    {
        JOptionPane.showMessageDialog(helper.component, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public void applyForceShow(boolean forceShow)
    {
        toFront = forceShow;
    }

    /**
     * A table window has opened.
     */
    public void registerTable(boolean disableTabbing)
    {
        openTables++;
        log.debug("Table registered, " + openTables + " open");
    }

    /**
     * The last table window has closed.
     */
    public void unregisterGameListener()
    {
        openTables = 0;
        log.debug("No table open");
    }
}
