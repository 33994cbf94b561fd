package poker.client;

public final class GamePanel$4 implements Runnable {

    private final GamePanel panel;
    private final int seat;

    public GamePanel$4( int seat, GamePanel panel ) {
        this.seat = seat;
        this.panel = panel;
    }

    /**
     * Meant to run once a seat request succeeds.
     */
    public void run() {
        GamePanel.getLogger().debug(
            new StringBuffer().append( "success for seat " ).append( seat ).toString() );
        // Clearing the holder before repainting lets a later seat request start.
        GamePanel.setThreadHolder(panel, null);
        panel.revalidate();
        panel.repaint();
        GamePanel.getLogger().debug( "done" );
    }
}
