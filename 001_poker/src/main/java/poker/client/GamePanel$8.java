package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public final class GamePanel$8 implements ActionListener {

    private final ChipAmount amount;
    private final GamePanel panel;

    public GamePanel$8( ChipAmount amount, GamePanel panel ) {
        this.amount = amount;
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent actionevent ) {
        // Sends action code 5 with the chosen amount, then clears the panel's current dialog
        // reference.
        GamePanel.sendAction(panel, new PlayerAction( 5, amount ));
        GamePanel.setDialog(panel, (JDialog) null);
    }
}
