/*
 * Strategy for drawing an Icon; DEFAULT simply lets the icon paint itself at the given position on
 * the component.
 */
package poker.client;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public interface IconPainter {
	public void paint(Icon icon, Component c, Graphics g, int x, int y);

	public static final IconPainter DEFAULT = new IconPainter() {
		public void paint(Icon icon, Component c, Graphics g, int x, int y) {
			icon.paintIcon(c, g, x, y);
		}
	};
}
