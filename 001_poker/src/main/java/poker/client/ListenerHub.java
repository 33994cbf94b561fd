package poker.client;

import java.awt.event.ActionListener;
import java.util.TooManyListenersException;

public class ListenerHub
{

    /**
     * The panel.
     */
    private TournamentPanel eventSource = null;

    /**
     * Fires the actions.
     */
    private ActionFirer dispatcher = null;

    /**
     * The controller.
     */
    private TournamentData controller = null;

    /**
     * Handles the messages.
     */
    private MessageHandler relay = null;

    public ActionListener primaryListener = null;

    public ActionListener secondaryListener = null;

    /**
     * Constructs a new ListenerHub.
     *
     * @param m The application context.
     */
    public ListenerHub(AppContext m)
    {
        // Wires controller, panel, firer and handler to each other. Every link is set before the
        // constructor returns.
        controller = new TournamentData(m);
        eventSource = new TournamentPanel();
        dispatcher = new ActionFirer();
        relay = new MessageHandler();

        eventSource.setModel2(m);
        controller.setView(eventSource);
        eventSource.setTournamentData(controller);
        eventSource.setCommandHandler(dispatcher);

        dispatcher.setListener(this);
        dispatcher.setOwner(controller);

        relay.setController(controller);
        relay.setPanel(eventSource);
    }

    public void setPrimaryListener(ActionListener l)
    throws TooManyListenersException
    {
        // Each listener can be set only once. A second call throws, even with the same listener or
        // with null.
        if (primaryListener == null)
        {
            primaryListener = l;
        } else
        {
            throw new TooManyListenersException();
        }
    }

    public void setSecondaryListener(ActionListener l)
    throws TooManyListenersException
    {
        if (secondaryListener == null)
        {
            secondaryListener = l;
        } else
        {
            throw new TooManyListenersException();
        }
    }

    public ActionListener getPrimaryListener()
    {
        return primaryListener;
    }

    public TournamentData getController()
    {
        return controller;
    }

    public ActionListener getSecondaryListener()
    {
        return secondaryListener;
    }

    public CodedLabel getModel()
    {
        return controller.getLabel();
    }

    public TournamentPanel getSource()
    {
        return eventSource;
    }


    public void register(EventFactory m)
    {
        // Incoming messages go through the handler, which updates both the controller and the
        // panel.
        relay.handleMessage(m);
    }

    public void configure(int level, String title, EntryCost cost)
    {
        controller.setStatus(level);
        controller.setName(title);
        controller.setCost(cost);
        // The title goes both to the controller's name and to the panel.
        eventSource.setTitle(title);
    }

    public void setTime(long clock)
    {
        controller.setTime(clock);
    }

}
