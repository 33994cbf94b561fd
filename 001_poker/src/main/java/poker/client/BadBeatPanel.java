/*
 * Draws a ChipAmount centered in an 18-point bold Dialog font on a fixed 138x33 panel, taking
 * background, foreground, opacity and visibility from theme keys. setHand stores the amount and
 * repaints; a zero amount draws an empty string.
 */
package poker.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class BadBeatPanel extends JPanel {
    private static Font smallFont = null;
    private static Font titleFont = new Font("Dialog", Font.BOLD, 18);
    private ChipAmount hand = ChipAmount.ZERO;

	public BadBeatPanel() {
		super();
		initialize();
	}
	/**
	 * Errors from sizing are ignored.
	 */
	private void handleError(Throwable t) {}
	private void initialize() {
		try {
			this.setName("BadBeatPanel");
			this.setLayout(null);
			this.setMaximumSize(new Dimension(138, 33));
			this.setPreferredSize(new Dimension(138, 33));
			// This sets the component font, but paintComponent draws with titleFont.
			this.setFont(new Font("dialog.bold", Font.BOLD, 18));
			this.setSize(138, 33);
			this.setMinimumSize(new Dimension(138, 33));
		} catch (Throwable t) {
			handleError(t);
		}
		// Theme settings sit outside the try, so they apply even if sizing fails.
		this.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.lobbyBbjpanelBackground));
		this.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.lobbyBbjpanelForeground));
		this.setOpaque(ResourceLoader.getInstance().getBoolean(ThemeKey.lobbyBbjpanelOpaque));
		this.setVisible(ResourceLoader.getInstance().getBoolean(ThemeKey.lobbyBbjpanelVisible));
	}
	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D)graphics;
        String text = (!hand.isZero()) ?
            PokerFormatter.getInstance().formatAmount(hand, 0, true) : "";
		// Guards against the formatter returning null.
		if (text != null) {
		    g.setFont(titleFont);
		    g.setColor(getForeground());
		    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		    float textWidth = (float)(g.getFont().getStringBounds(text, g.getFontRenderContext()).getWidth());
		    // x centers the measured width; y is height/2 + fontSize/2 - 2, e.g. 33 and 18 give 16
		    // + 9 - 2 = 23.
		    g.drawString(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + g.getFont().getSize() / 2 - 2);
		}
	}
	public void setHand(ChipAmount hand) {
		this.hand = hand;
		this.repaint();
	}
}
