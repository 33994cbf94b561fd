package poker.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class GamePanel$2 extends MouseAdapter {

    private final Seat seat;
    private final GamePanel panel;

    public GamePanel$2( Seat seat, GamePanel panel ) {
        this.seat = seat;
        this.panel = panel;
    }

    public void mousePressed( MouseEvent mouseevent ) {
        // Triggers on double click or when modifier mask 4, the right mouse button, is set.
        if( mouseevent.getClickCount() == 2 || ( mouseevent.getModifiers() & 4 ) != 0 ) {
            if( GamePanel.getTable(panel).isOwner() ) {
                String s = seat.getDisplayName();
                // An empty display name means an empty seat, so no note is opened.
                if( s.length() > 0 ) {
                    SessionFactory.create().clearEntry( s );
                }
            }
            else {
                // Non-owners get an informational dialog instead of the note.
                StyledOptionPane.showMessageDialog( panel, GamePanel.getMessages().getString(
                    "TablePanel2.11" ), "User Notes", 1 );
            }
        }
    }
}
