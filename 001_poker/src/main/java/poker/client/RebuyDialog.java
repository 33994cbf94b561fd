/*
 * Builds a non-modal dialog from a TournamentPurchase, one RebuyPanel per offered item, and
 * answers the panels' acceptChange checks against the chip limit. Pressing Buy hides the dialog
 * and starts a worker thread. That thread sends the purchase requests in line order, then requests
 * the chip details, and finally posts a summary message back to the Swing event thread.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The rebuy and add-on dialog: one RebuyPanel line per purchase the server offers
 * (TournamentPurchase); a line's count is kept only while the chips of all lines stay within the
 * offer's chip limit. Buy sends a BuyChipsRequest per line (answered by 2306, the chips bought),
 * then asks for the user's chips (2307) and shows them.
 */
public class RebuyDialog extends JDialog implements RebuyModel, ActionListener {
    private static final Log log = LogFactory.getLog(RebuyDialog.class);

    private final TournamentPurchase purchase;
    private final List panels = new ArrayList();
    private final JButton buy = new JButton("Buy");
    private final JButton cancel = new JButton("Cancel");

    public RebuyDialog(Frame owner, TournamentPurchase purchase) {
        // Non-modal, so the constructor returns at once; the dialog is only hidden by
        // actionPerformed, not disposed.
        super(owner, "Rebuy and add-on", false);
        this.purchase = purchase;
        JPanel lines = new JPanel(new GridLayout(0, 1, 0, 4));
        lines.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        lines.setBackground(RebuyPanel.getBackgroundColor());
        lines.add(new JLabel("Tournament " + purchase.getTournamentId() + ": chips you may buy"));
        for (int i = 0; i < purchase.getPurchaseItemCount(); i++) {
            RebuyPanel panel = new RebuyPanel(this, purchase.getPurchaseItem(i));
            panel.refreshAmounts();
            panels.add(panel);
            lines.add(panel);
        }
        getContentPane().add(lines, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buy);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        buy.addActionListener(this);
        cancel.addActionListener(this);
        // Buy is enabled only when the offer's data type is TournamentError.UNDEFINED; otherwise
        // the lines show but nothing can be bought.
        buy.setEnabled(purchase.getPurchaseDataType() == TournamentError.UNDEFINED);
        // Height grows by 26 pixels per line plus one for the heading; two items give 80 + 26 * 3
        // = 158.
        setSize(430, 80 + 26 * (panels.size() + 1));
        setLocationRelativeTo(owner);
    }

    /** The chips of all lines, each its chip count times its count. */
    public int getChips() {
        int chips = 0;
        for (Iterator it = panels.iterator(); it.hasNext();) {
            RebuyPanel panel = (RebuyPanel) it.next();
            chips += panel.getMultiplier() * RebuyPanel.getEntry(panel).getChipCount();
        }
        return chips;
    }

    public boolean acceptChange() {
        // A limit of zero or below means no limit. With a limit of 3000, lines of 2 x 1000 and 1 x
        // 1500 total 3500 and the change is refused.
        return purchase.getChipLimit() <= 0 || getChips() <= purchase.getChipLimit();
    }

    public void actionPerformed(ActionEvent e) {
        // Hides the dialog for both buttons; Cancel does nothing more.
        setVisible(false);
        if (e.getSource() == buy) {
            // The requests run off the event thread because each one can wait up to 30 seconds for
            // its reply.
            new Thread("BuyChips") {
                public void run() {
                    buyChips();
                }
            }.start();
        }
    }

    private void buyChips() {
        RequestSender sender = new RequestSender(TournamentChannel.ID);
        int bought = 0;
        String text;
        try {
            for (Iterator it = panels.iterator(); it.hasNext();) {
                RebuyPanel panel = (RebuyPanel) it.next();
                ChipPurchase item = RebuyPanel.getEntry(panel);
                // Lines that are not rebuy entries, or whose count is zero, send no request.
                if (panel.isRebuyEntry() && panel.getMultiplier() > 0) {
                    BuyChipsStatusReply status = (BuyChipsStatusReply) sender.request(new BuyChipsRequest(
                            purchase.getTournamentId(), item.getGameNumber(), panel.getMultiplier()), 30000L);
                    // Adds the chip count the server's reply reports, not the requested
                    // multiplier.
                    bought += status.chipCount;
                }
            }
            BuyChipsDetailsReply details = (BuyChipsDetailsReply) sender.request(
                    new BuyChipsDetailsRequest(purchase.getTournamentId()), 30000L);
            text = bought == 0 ? "No chips bought." : "Bought " + bought + " chips.";
            text += "\nYour chips in the tournament: " + details.totalChips + " (" + details.chipCount
                    + " of them bought).";
        } catch (CodedException ex) {
            log.warn("Buying chips failed", ex);
            text = "Buying chips failed: " + ex.getMessage();
        }
        final String message = text;
        // The worker thread hands the message to the event thread, since Swing dialogs must be
        // shown there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(getOwner(), message, "Rebuy and add-on", JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }
}
