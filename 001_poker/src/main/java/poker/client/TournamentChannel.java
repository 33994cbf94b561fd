package poker.client;

/**
 * The tournament area's channel on the game link: the 314xxx tournament messages (EventFactory)
 * go out and come in on it. Incoming ones go to the area's controller (AppExit); its connection
 * state goes to the signal bus, which the tournament area window follows.
 */
public class TournamentChannel extends AbstractChannel {
    /** The channel's target id: the tournament messages' id range starts here. */
    public static final int ID = 314000;

    private final AppExit controller;

    public TournamentChannel(AppExit controller) {
        super(ID);
        this.controller = controller;
    }

    public Seats[] getSeats() {
        return new Seats[] { new OpenTournamentAreaEvent(), new BuyChipsStatusReply() };
    }

    public boolean handleMessage(SerialObject message) {
        if (!(message instanceof EventFactory)) {
            return false;
        }
        controller.handleMessage((EventFactory) message);
        return true;
    }

    public void onStateChanged(int changedTo) {
    }
}
