package poker.client;

import java.awt.Point;

/**
 * The window of one cash table opened from the lobby (OpenTableFrameTask): a ClientFrame whose
 * content is the table's GamePanel. It is left hidden; the table's connection state or its first
 * block of events shows it (ViewUpdateObserver, TableHandler).
 */
public class TournamentFrame extends ClientFrame {
    private final GamePanel panel = new GamePanel();
    private BetSettings tournamentInfo;

    public TournamentFrame(Point location) {
        setContentPane(panel);
        setContent(panel);
        // Closing the window closes the table (its listener closes the connection).
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        if (location != null) {
            setLocation(location);
        } else {
            setLocationByPlatform(true);
        }
    }

    /**
     * The lobby's bet limits (GetLobbyInfoReply) for this table.
     */
    public void setTournamentInfo(BetSettings info) {
        tournamentInfo = info;
    }

    /**
     * The window is closing; the table windows have no automatic layout to redo.
     */
    public void checkAutoLayout() {
        AppletHelper.getLog().debug("Table window closing: " + getTitle());
    }

    public void forwardIconified(boolean iconified) {
        setIconified(iconified);
    }
}
