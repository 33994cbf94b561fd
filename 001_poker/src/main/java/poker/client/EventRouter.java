package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills a note list from the server once: start() asks on the lobby channel for the user notes the
 * server keeps (request 9006), and the reply's list (9106) goes to the listener's onResults.
 */
public class EventRouter implements EventHandler
{
    private static final Log log = LogFactory.getLog(EventRouter.class);

    private final ResultListener listener;

    public EventRouter(ResultListener listener)
    {
        this.listener = listener;
    }

    public void start()
    {
        try
        {
            new RequestSender(LobbyChannel.ID).send(new ClientRequest.UserNoteInitialDataRequest(), this);
        }
        catch (CodedException e)
        {
            log.warn("Could not ask the server for the user notes", e);
        }
    }

    public void handleUpdate(EventPayload payload)
    {
        if (payload instanceof ClientServerReply.UserNoteInitalDataReply)
            listener.onResults(((ClientServerReply.UserNoteInitalDataReply) payload).notes);
    }

    public void handleClose()
    {
    }
}
