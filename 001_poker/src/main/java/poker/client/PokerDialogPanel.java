/*
 * Dialog background panel with absolute layout: a logo icon sits at the top left, a band icon is
 * tiled to its right, an optional bold message is drawn over that strip, and a transparent content
 * area sits just below the logo. Resizing through setSize or setContentSize keeps the content area
 * as wide as the panel and shorter than it by the logo height.
 */
package poker.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

public class PokerDialogPanel extends javax.swing.JPanel {
	private Icon topIcon = null;
	private Icon bandIcon = null;
	private String message = null;
	private Font messageFont = null;
	private JPanel contentArea = null;
public PokerDialogPanel() {
	super();
	initLayout();
}
	public javax.swing.JPanel getContentArea() {
		return contentArea;
	}
	public int getIconHeight() {
		return topIcon.getIconHeight();
	}
private void initLayout() {
	setName("PokerDialogPanel");
	setLayout(null);
	setBackground(ThemeColors.backgroundColor());
	topIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/pokerlogo.gif"); //$NON-NLS-1$
	bandIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/pokerlogoband.gif"); //$NON-NLS-1$
	messageFont = new Font("Arial", Font.BOLD, 12); //$NON-NLS-1$
	
	contentArea = new JPanel();
	// The panel has no size yet at this point; the setSize call at the end gives the content area
	// its real size.
	contentArea.setSize(getWidth(), getHeight() - topIcon.getIconHeight());
	contentArea.setLocation(0, topIcon.getIconHeight());
	contentArea.setVisible(true);
	contentArea.setLayout(null);
	contentArea.setOpaque(false);
	add(contentArea);
	// This must come after contentArea is created, because the overridden setSize resizes it.
	setSize(310,289);
}
/**
 * Paints the logo, repeats the band icon to the right of it and
 * draws the message right-aligned in the logo strip.
 */
public void paintComponent(Graphics g) {
	super.paintComponent(g);
	topIcon.paintIcon(this, g, 0, 0);
	int bandWidth = bandIcon.getIconWidth();
	int topIconWidth = topIcon.getIconWidth();
	int topIconHeight = topIcon.getIconHeight();
	int myWidth = getSize().width;
	int myHeight = getSize().height;
	// For example, with a width of 310, a logo 200 wide and a band 40 wide, tiles start at 200,
	// 240 and 280; the last one runs past the edge and is clipped.
	for (int i = topIconWidth; i <= myWidth; i += bandWidth) {
		bandIcon.paintIcon(this, g, i, 0);
	}
	if (message != null) {
		Graphics2D g2D = (Graphics2D) g;
		g.setColor( ThemeColors.shadowColor() );
		FontRenderContext renderContext = g2D.getFontRenderContext();
		TextLayout tel = new TextLayout(message, messageFont, renderContext);
		int textwidth = (int)tel.getBounds().getWidth();
		int textheight = (int)tel.getBounds().getHeight();
		g.setFont(messageFont);
		// Right-aligns the text 7 pixels from the edge and places its baseline about halfway down
		// the logo height, raised by 3.
		int textx = myWidth - textwidth - 7;
		int texty = (topIconHeight + textheight)/2 - 3;
		g.drawString(message, textx, texty);  
		g.setColor(Color.yellow);
	}
}
	/**
	 * Sizes the panel so that the content area gets the given size.
	 */
	public void setContentSize(int w, int h) {
		// For example, a logo 50 tall and setContentSize(300, 200) give a 300x250 panel with a
		// 300x200 content area.
		setSize(w, h + getIconHeight());
	}
public void setSize(int w, int h) {
	super.setSize(w, h);
	setPreferredSize(new Dimension(w,h));
	contentArea.setSize(w, h - topIcon.getIconHeight());
}
	public void setMessage(String msg) {
		message = msg;
	}
}
