/*
 * Swing arrow button that paints the standard arrow and then draws its own small black triangle
 * over it for NORTH and SOUTH directions, putting the caller's graphics color back afterwards.
 */
package poker.client;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowButton extends BasicArrowButton {

	public ArrowButton(int direction) {
		super(direction);
	}

	public void paint(Graphics g) {
		super.paint(g);
		int w = getSize().width;
		int h = getSize().height;
		Color origColor = g.getColor();
		// While pressed, every line shifts one pixel right and down, so the arrow looks pushed in.
		int mult = getModel().isPressed() ? 1 : 0;
		isEnabled();
		g.setColor(Color.black);
		// The arrow is centered on s; for a 16-px-wide button, s is 8 and the NORTH arrow is drawn
		// as x 6..10 at y 5, x 7..9 at y 4 and one pixel at (8,3).
		int s = w / 2;
		if (getDirection() == NORTH) {
			g.drawLine(s - 2 + mult, 5 + mult, s + 2 + mult, 5 + mult);
			g.drawLine(s - 1 + mult, 4 + mult, s + 1 + mult, 4 + mult);
			g.drawLine(s + mult, 3 + mult, s + mult, 3 + mult);
		}
		else if (getDirection() == SOUTH) {
			g.drawLine(s - 2 + mult, 3 + mult, s + 2 + mult, 3 + mult);
			g.drawLine(s - 1 + mult, 4 + mult, s + 1 + mult, 4 + mult);
			g.drawLine(s + mult, 5 + mult, s + mult, 5 + mult);
		}
		g.setColor(origColor);
	}
}
