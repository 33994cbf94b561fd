/*
 * Builds and wires one game session from a GameSession model, a TournamentPanel2 view, a
 * CommandHandler and a MessageRouter. The view, the handler and the router all share the one
 * model. dispatchEvent passes each event to the router with the view as its target, and two
 * single-slot action listeners can be registered.
 */
package poker.client;

import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.TooManyListenersException;

public class SessionController extends Observable {
    private GameSession model = null;
    private TournamentPanel2 view = null;
    private CommandHandler controller = null;
    private MessageRouter handler = null;

    public ActionListener primaryListener = null;
    public ActionListener secondaryListener = null;

    public SessionController(final AppContext user) {
        this.model = new GameSession();
        this.view = new TournamentPanel2();
        this.controller = new CommandHandler();
        this.handler = new MessageRouter();

        // The wiring order here gives every part its model and its collaborators inside the
        // constructor, before any event can be dispatched.
        view.setModel2(user);

        controller.setSource(this);
        controller.setContext(model);

        handler.setModel(model);

        view.setTournamentSource(model);
        view.setCommandHandler(controller);
    }

    /**
     * Each slot takes one listener only: a second call throws TooManyListenersException, even when
     * it passes the same listener.
     */
    public void setPrimaryListener(final ActionListener listener)
        throws TooManyListenersException {
        if (primaryListener == null) {
            primaryListener = listener;
        } else {
            throw new TooManyListenersException();
        }
    }

    public void setSecondaryListener(final ActionListener listener)
        throws TooManyListenersException {
        if (secondaryListener == null) {
            secondaryListener = listener;
        } else {
            throw new TooManyListenersException();
        }
    }

    public ActionListener getPrimaryListener() {
        return primaryListener;
    }

    public ActionListener getSecondaryListener() {
        return secondaryListener;
    }

    /**
     * Returns the model's current record, not the GameSession itself.
     */
    public TournamentRecord getModel() {
        return model.getCurrent();
    }

    public TournamentPanel2 getView() {
        return view;
    }

    public MessageRouter getRouter() {
        return handler;
    }

    /**
     * The event is routed with this controller's view as the target.
     */
    public void dispatchEvent(final EventFactory event) {
        handler.dispatch(event, view);
    }
}
