package poker.client;

import java.awt.Component;
import java.awt.Container;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The application context: registers the components of the client, makes its splash and root
 * window through the registered transformer, attaches a helper to the root and ends the
 * application. Its events are the lobby connection's status. This base serves the desktop client;
 * ClientApplication, the applet's, registers AppletFrameFactory and the applet attacher.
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
     * Registers this context's class with the transformer that makes its components; the base
     * registers none and gets the default transformer, FrameFactory.
     */
    public void registerListeners()
    {
    }

    /**
     * The attacher for the root container, here the frame's.
     */
    public AbstractAttacher createLayout()
    {
        return new FrameAttacher();
    }

    /**
     * Runs registerListeners and createLayout: makes the splash and the root container with the
     * transformer registered for this class, attaches the helper to the root and returns the root.
     */
    public Component init()
    {
        registerListeners();
        ComponentTransformer config = ComponentTypes.getRegistry().getConfig(getClass());
        if (config == null)
        {
            config = new FrameFactory();
        }
        config.transform(ComponentTypes.SPLASH, null);
        Component root = config.transform(ComponentTypes.ROOT, null);
        log.debug("root=" + root);
        createLayout().attach(this, (Container) root);
        return root;
    }

    /**
     * Closes the game link, then ends the process.
     */
    public void shutdown()
    {
        try
        {
            ClientConnection.getInstance().disconnect();
            ClientConnection.getInstance().close();
        }
        catch (IllegalStateException ex)
        {
            log.error(ex);
        }
        AppContext.exit();
    }

    public void setHelper(AppletHelper helper)
    {
        this.helper = helper;
    }

    public ConnectionStatus getEvents()
    {
        return events;
    }
}
