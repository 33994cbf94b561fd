package poker.client;

public final class GamePanel$5 implements Runnable {

    private final ChipAmount amount;
    private final boolean showSeatDialog;
    private final int seat;
    private final GamePanel panel;

    public GamePanel$5( ChipAmount amount, boolean showSeatDialog, int seat, GamePanel panel ) {
        this.amount = amount;
        this.showSeatDialog = showSeatDialog;
        this.seat = seat;
        this.panel = panel;
    }

    public void run() {
        // Chooses between the seat dialog for this seat and amount and the panel's default dialog.
        if( showSeatDialog ) {
            GamePanel.createSeatDialog(panel, seat, amount).setVisible( true );
        }
        else {
            GamePanel.getDefaultDialog(panel).setVisible( true );
        }
    }
}
