/*
 * Runnable that turns marker characters in a description into HTML breaks and shows the result,
 * scrolled to the top, in the panel's description editor on the event thread.
 */
package poker.client;

public final class SetDescriptionTask implements Runnable {
    private final TournamentPanel panel;
    private final String description;

    public SetDescriptionTask(String description, TournamentPanel panel) {
        this.description = description;
        this.panel = panel;
    }

    public void run() {
        // Pairs are replaced first, so a double marker becomes one <P> rather than two <BR>.
        String text = StringUtil.replaceAll(this.description, "\u00A7\u00A7", "<P>");
        text = StringUtil.replaceAll(text, "\u00A7", "<BR>");
        TournamentPanel.getDescriptionText(this.panel).setText(text);
        TournamentPanel.getDescriptionText(this.panel).setCaretPosition(0);
    }
}
