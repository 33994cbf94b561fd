/*
 * An observer that pushes each lobby info update into the TournamentFrame registered under
 * lobbyId. When no frame is registered under that ID, it removes itself from the lobby manager's
 * observable, so it gets no more updates.
 */
package poker.client;

import java.util.Observable;
import java.util.Observer;

/**
 * Forwards lobby info updates to the tournament frame and unregisters itself once
 * that frame is gone.
 */
public final class LobbyInfoObserver implements Observer {
    private final AppletHelper lobbyManager;
    private final NamedEntry lobby;
    private final int lobbyId;

    public LobbyInfoObserver(final NamedEntry lobby, final int lobbyId,
        final AppletHelper lobbyManager) {
        this.lobby = lobby;
        this.lobbyId = lobbyId;
        this.lobbyManager = lobbyManager;
    }

    public void update(final Observable o, final Object arg) {
        // The frame is looked up on every update, so a frame that closes between updates is
        // noticed at the next notification.
        final TournamentFrame lobbyViewer = (TournamentFrame) ComponentRegistry.getComponent(lobbyId);
        if (lobbyViewer == null) {
            AppletHelper.getLog().debug(new StringBuffer("Remove observer for LobbyInfoUpdate for ").append(lobby).toString());
            AppletHelper.getObservable(lobbyManager).deleteObserver(this);
        } else {
            // arg must be a BetSettings, or the cast throws ClassCastException.
            lobbyViewer.setTournamentInfo((BetSettings) arg);
        }
    }
}
