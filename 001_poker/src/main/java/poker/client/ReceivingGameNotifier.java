/*
 * A Runnable that sets the tooltip window's message to "Receiving game at <name> (please wait)".
 * It reads the lobby's name when it runs, not when it is built.
 */
package poker.client;

/**
 * Tells the user that a game is being received.
 * 
 */
public final class ReceivingGameNotifier implements Runnable {
    private final NamedEntry lobby;
    private final TooltipWindow statusView;

    public ReceivingGameNotifier(final TooltipWindow statusView,
        final NamedEntry lobby) {
        this.statusView = statusView;
        this.lobby = lobby;
    }

    public void run() {
        statusView.setMessage(new StringBuffer("Receiving game at ").append(lobby.getName()).append(" (please wait)").toString());
    }
}
