/*
 * Paints an 8x8 pixel bevel glyph using colors from the Swing UIManager control palette. The
 * constructor picks highlight, shadow and face colors from the raised and dark flags and stores
 * them with the style. paintIcon then draws the lowered shape for style 0, the raised shape for
 * style 1, and nothing for any other style.
 */
package poker.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

public class BevelIcon
	implements Icon
{

	/**
	 * Raised puts the lighter color first and the darker one second; not raised reverses them.
	 * Dark uses the stronger pair (controlLtHighlight, controlDkShadow) over a controlShadow face;
	 * otherwise the softer pair is used over a control face.
	 */
	public BevelIcon(int style, boolean raised, boolean dark)
	{
		if(raised)
		{
			if(dark)
				configure(UIManager.getColor("controlLtHighlight"), UIManager.getColor("controlDkShadow"), UIManager.getColor("controlShadow"), 8, style);
			else
				configure(UIManager.getColor("controlHighlight"), UIManager.getColor("controlShadow"), UIManager.getColor("control"), 8, style);
		} else
		if(dark)
			configure(UIManager.getColor("controlDkShadow"), UIManager.getColor("controlLtHighlight"), UIManager.getColor("controlShadow"), 8, style);
		else
			configure(UIManager.getColor("controlShadow"), UIManager.getColor("controlHighlight"), UIManager.getColor("control"), 8, style);
	}

	/**
	 * Highlight traces the top row and the left slope, shadow the right slope, and face fills the
	 * rows between them. All strokes sit at fixed offsets within 0..7 across and 0..6 down.
	 */
	private void drawRaised(Graphics g, int x, int y)
	{
		int x1 = x + 1;
		int y1 = y + 1;
		y1++;
		int b_sz = size - 6;
		g.setColor(highlight);
		g.drawLine(x, y, x + 7, y);
		g.drawLine(x, y + 1, x + 1, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + 3);
		g.drawLine(x + 2, y + 3, x + 2, y + 5);
		g.drawLine(x + 3, y + 5, x + 3, y + 6);
		g.setColor(shadow);
		g.drawLine(x + 6, y + 1, x + 7, y + 1);
		g.drawLine(x + 6, y + 1, x + 6, y + 3);
		g.drawLine(x + 5, y + 3, x + 5, y + 5);
		g.drawLine(x + 4, y + 5, x + 4, y + 6);
		g.setColor(face);
		g.drawLine(x + 2, y + 1, x + 5, y + 1);
		g.drawLine(x + 2, y + 2, x + 5, y + 2);
		g.drawLine(x + 3, y + 3, x + 4, y + 3);
		g.drawLine(x + 3, y + 4, x + 4, y + 4);
	}

	/**
	 * y is incremented first, so strokes span rows y+1 to y+7, still inside the 8-pixel icon;
	 * shadow draws the right slope and the base line, highlight the left slope.
	 */
	private void drawLowered(Graphics g, int x, int y)
	{
		g.setColor(shadow);
		y++;
		g.drawLine(x + 4, y, x + 4, y + 1);
		g.drawLine(x + 5, y + 1, x + 5, y + 3);
		g.drawLine(x + 6, y + 3, x + 6, y + 5);
		g.drawLine(x + 6, y + 5, x + 7, y + 5);
		g.drawLine(x, y + 6, x + 7, y + 6);
		g.setColor(highlight);
		g.drawLine(x + 3, y, x + 3, y + 1);
		g.drawLine(x + 2, y + 1, x + 2, y + 3);
		g.drawLine(x + 1, y + 3, x + 1, y + 5);
		g.drawLine(x, y + 5, x, y + 5);
		g.setColor(face);
		g.drawLine(x + 3, y + 2, x + 4, y + 2);
		g.drawLine(x + 3, y + 3, x + 4, y + 3);
		g.drawLine(x + 2, y + 4, x + 5, y + 4);
		g.drawLine(x + 2, y + 5, x + 5, y + 5);
	}

	public int getIconHeight()
	{
		return size;
	}

	public int getIconWidth()
	{
		return size;
	}

	private void configure(Color high, Color shadow, Color face, int size, int nstyle)
	{
		this.highlight = high;
		this.shadow = shadow;
		this.face = face;
		this.size = size;
		style = nstyle;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		switch(style)
		{
		default:
			break;

		case 0:
			drawLowered(g, x, y);
			break;

		case 1:
			drawRaised(g, x, y);
			break;
		}
	}

	private int style;
	private int size;
	private Color highlight;
	private Color shadow;
	private Color face;
}
