/*
 * Turns a reference point into the top-left position where an object of known size must be placed
 * so that the point lands on one of five anchors. anchorFor gets the size from a Dimension, an
 * Icon or a Component, and computeAnchor subtracts it according to which constant this is.
 */
package poker.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Icon;

public class Anchor extends Identifier {
	public static final Anchor UPPER_LEFT = new Anchor("UPPER_LEFT");
	public static final Anchor UPPER_RIGHT = new Anchor("UPPER_RIGHT");
	public static final Anchor LOWER_LEFT = new Anchor("LOWER_LEFT");
	public static final Anchor LOWER_RIGHT = new Anchor("LOWER_RIGHT");
	public static final Anchor CENTER = new Anchor("CENTER");
	
	public Anchor(final String name) {
		super(name);
	}
	
	/**
	 * For example, UPPER_RIGHT with pos (100, 50) and width 30 gives (70, 50).
	 */
	private Point computeAnchor(final Point pos, final int width, final int height) {
		if (this == UPPER_LEFT) {
			return new Point(pos.x, pos.y);
		} else if (this == UPPER_RIGHT) {
			return new Point(pos.x - width, pos.y);
		} else if (this == LOWER_LEFT) {
			return new Point(pos.x, pos.y - height);
		} else if (this == LOWER_RIGHT) {
			return new Point(pos.x - width, pos.y - height);
		} else if (this == CENTER) {
			return new Point(pos.x - (width / 2), pos.y - (height / 2));
		} else {
			// Matching is by identity, so any other Anchor instance ends here, even one built with
			// a constant's name.
			throw new IllegalArgumentException("Unknown anchor " + this);
		}		
	}
	
	public Point anchorFor(final Point pos, final Object obj) {
		// Without a size object, a copy of pos is returned unchanged.
		if (obj == null) {
			return new Point(pos);
		}
		final int width;
		final int height;
		if (obj instanceof Dimension) {
			final Dimension d = (Dimension) obj;
			width = d.width;
			height = d.height;		
		} else if (obj instanceof Icon) {
			final Icon icon = (Icon) obj;
			width = icon.getIconWidth();
			height = icon.getIconHeight();
		} else if (obj instanceof Component) {
			final Component c = (Component) obj;
			width = c.getWidth();
			height = c.getHeight();
		} else {
			throw new IllegalArgumentException("Unknown object type for " + obj);
		}
		
		return computeAnchor(pos, width, height);
	}
}
