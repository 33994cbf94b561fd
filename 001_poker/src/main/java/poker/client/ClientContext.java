package poker.client;

import java.awt.Component;
import java.awt.Container;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

/**
 * The application context: registers the components of the client, makes its splash and root
 * window through the registered config, attaches a helper to the root and ends the application.
 * Its events are the lobby connection's status.
 */
public class ClientContext
{
    private static final Log log = LogFactory.getLog(ClientContext.class);

    private final ConnectionStatus events = new ConnectionStatus();
    private AppletHelper helper;

    public ClientContext()
    {
    }

    /**
     * Registers this context's class with its component config; the base registers none and gets
     * the default config.
     */
    public void registerListeners()
    {
    }

    /**
     * The attacher for the root container: the applet's in applet mode, else the frame's.
     */
    public AbstractAttacher createLayout()
    {
        return ViewFactory.create(PokerClientApp.isApplet() ? 2 : 1);
    }

    /**
     * Runs registerListeners and createLayout: makes the splash and the root container with the
     * config registered for this class, attaches the helper to the root and returns the root.
     */
    public Component init()
    {
        registerListeners();
        ComponentTransformer config = ComponentTypes.getRegistry().getConfig(getClass());
        if (config == null)
        {
            config = new DefaultConfig();
        }
        config.transform(ComponentTypes.SPLASH, null);
        Component root = config.transform(ComponentTypes.ROOT, null);
        log.debug("root=" + root);
        createLayout().attach(this, (Container) root);
        return root;
    }

    public void shutdown()
    {
        AppContext.exit();
    }

    public void setHelper(AppletHelper helper)
    {
        this.helper = helper;
    }

    public AppletHelper getHelper()
    {
        return helper;
    }

    public ConnectionStatus getEvents()
    {
        return events;
    }
}
