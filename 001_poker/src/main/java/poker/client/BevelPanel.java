package poker.client;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Panel with a resize grip drawn in its lower right corner.
 * 
 *  
 */
public abstract class BevelPanel extends JPanel {
	private AppContext model;

	private String title;

	public abstract void clearContent();

	public abstract void refreshContent();

	public String getTitle() {
		return this.title;
	}

	public AppContext getModel() {
		return model;
	}

	/**
	 * Custom paint. Here we draw diagonal grip lines in the lower right corner.
	 */

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Grip lines start two pixels in from the bottom and right edges.
		int W = getWidth();
		int H = getHeight();
		int X = W - 2;
		int Y = H - 2;

		// For i from 3 to 13 the pattern repeats every four: two dark lines, one white, one gap,
		// giving the bevelled ridges.
		for (int i = 3; i < 14; i++) {
			if (i % 4 == 3 || i % 4 == 0) {
				g.setColor(Color.darkGray);
				g.drawLine(W - i, Y, X, H - i);
			} else if (i % 4 == 1) {
				g.setColor(Color.white);
				g.drawLine(W - i, Y, X, H - i);
			}
		}

	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setModel2(AppContext model) {
		this.model = model;
	}
}
