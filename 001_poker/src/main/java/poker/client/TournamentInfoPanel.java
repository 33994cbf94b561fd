/*
 * A transparent 170 by 30 panel that paints two lines of tournament data: the player's place or
 * the player count, then the chip leader, average and short stacks. setStats stores the stats and
 * a place and repaints when visible. Nothing is drawn until stats are set and the player count is
 * above one. formatChips turns chip counts into short strings with shared static number formats.
 */
package poker.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * TournamentInfoPanel displays tournament stats on a table.
 */
public class TournamentInfoPanel extends JPanel {
    private static NumberFormat oneDecimalFormat;
    private static NumberFormat twoDecimalFormat;
    private static final Color textColor = ResourceLoader.getInstance().getColor(ThemeKey.tableTournamentInfoColor);
    private TournamentStats tournamentStats = null;
    private int place = -1;

    static {
        // The US locale fixes the decimal point as a period; grouping is off and fraction digits
        // are fixed, so 12 prints as "12.0" or "12.00".
        oneDecimalFormat = NumberFormat.getNumberInstance(Locale.US);
        oneDecimalFormat.setMaximumFractionDigits(1);
        oneDecimalFormat.setMinimumFractionDigits(1);
        oneDecimalFormat.setGroupingUsed(false);
        twoDecimalFormat = NumberFormat.getNumberInstance(Locale.US);
        twoDecimalFormat.setMaximumFractionDigits(2);
        twoDecimalFormat.setMinimumFractionDigits(2);
        twoDecimalFormat.setGroupingUsed(false);
    }

    public TournamentInfoPanel() {
        setName("TournamentInfoPanel");
        setOpaque(false);
        setSize(170, 30);
    }

    /**
     * Formats a chip count for compact display.
     *
     * @param chips The chip count to format.
     * @return A formatted chip amount string.
     */
    public static String formatChips(long chips) {
        // Each tier truncates before formatting. For example, 12345 becomes 123 and then 12300,
        // which prints as "12.3K". 123456 prints as "123K", 1234567 as "1.23M", 12345678 as
        // "12.3M", and 123456789 as "123M". Negative counts take the first branch unchanged.
        if (chips <= 9999) {
            return Long.toString(chips);
        }
        if (chips <= 99999) {
            return oneDecimalFormat.format((chips / 100) * 100 / 1000.0d) + "K";
        }
        if (chips <= 999999) {
            return Long.toString(chips / 1000) + "K";
        }
        if (chips <= 9999999) {
            return twoDecimalFormat.format((chips / 10000) * 10000 / 1000000.0d) + "M";
        }
        if (chips <= 99999999) {
            return oneDecimalFormat.format((chips / 100000) * 100000 / 1000000.0d) + "M";
        }
        return Long.toString(chips / 1000000) + "M";
    }

    public String buildStacksText() {
        String stacks = "";
        // A chip leader of -1 yields an empty stacks line; tournamentStats must be non-null, which
        // paintComponent checks before calling.
        if (tournamentStats.getChipLeader() == -1) {
            return "";
        }
        return formatChips(tournamentStats.getChipLeader()) + " - " +
                formatChips(tournamentStats.getAverageStack()) + " - " +
                formatChips(tournamentStats.getShortStack());
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (tournamentStats != null) {
            g.setFont(new Font("dialog", Font.BOLD, 12));
            g.setColor(textColor);
            if (tournamentStats.getPlayerCount() > 1) {
                String label;
                String players;
                // place is zero-based, so 0 with 9 players draws "1 of 9"; -1 shows the player
                // count instead.
                if (place != -1) {
                    label = "Place";
                    players = (place + 1) + " of " + tournamentStats.getPlayerCount();
                } else {
                    label = "Players";
                    players = String.valueOf(tournamentStats.getPlayerCount());
                }
                g.drawString(label, 0, 12);
                g.drawString(players, 50, 12);
                String stacksInfo = buildStacksText();
                g.getFontMetrics().stringWidth(stacksInfo);
                g.drawString("Stacks", 0, 28);
                g.drawString(stacksInfo, 50, 28);
            }
        }
    }

    public void setStats(TournamentStats statsIn, int placeIn) {
        tournamentStats = statsIn;
        place = placeIn;
        // A hidden panel is not repainted; the new values are used when it next paints.
        if (isVisible()) {
            repaint();
        }
    }
}
