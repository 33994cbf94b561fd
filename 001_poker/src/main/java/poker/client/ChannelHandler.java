package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Routes a table channel's incoming events: to the table model (context), to the animations
 * (dispatchEvent), to the game event listeners (the dealer lines, hand histories) and to the
 * table view (panel).
 */
public class ChannelHandler {

    private static final Log log = LogFactory.getLog(ChannelHandler.class);

    protected final AbstractChannel channel;
    protected RenderTarget context;
    private GamePanel panel;
    private final EventDispatcher listeners = new EventDispatcher();

    public ChannelHandler(AbstractChannel channel) {
        this.channel = channel;
    }

    public void bindContext(TableController2 context) {
        this.context = context;
    }

    public RenderTarget getModel() {
        return context;
    }

    public void attachPanel(GamePanel panel) {
        this.panel = panel;
        setView(panel);
        panel.setChannel(channel);
    }

    /** Shows the table on a view; TableController binds the view's model and animations. */
    public void setView(TableView view) {
    }

    public GamePanel getPanel() {
        return panel;
    }

    public void addListener(GameEventListener listener) {
        listeners.addListener(listener);
    }

    /** Forgets the view's hand state after a hand. */
    public void clearState() {
        if (context != null) {
            context.storeRegion(null);
        }
    }

    /** Animates an event; TableController does this when animations are on. */
    public int dispatchEvent(SerialObject event) {
        return 0;
    }

    /** An event for the view itself (the status line). */
    public void onEvent(SerialObject event) {
    }

    /**
     * @return false once the table is closed, true otherwise
     */
    public boolean handleEvent(SerialObject event) {
        if (context != null) {
            context.dispatch(event);
        }
        dispatchEvent(event);
        onEvent(event);
        if (event instanceof TableEvent) {
            listeners.sendEvent((TableEvent) event);
        }
        if (panel != null) {
            panel.onTableEvent(event);
        } else {
            log.debug("No panel for " + event);
        }
        return true;
    }
}
