/*
 * Tracks the timing and state of one client animation. setTimes fixes a start and end time and
 * marks it started, getProgress turns a clock time into a fraction of that span, and finish marks
 * it done. Subclasses supply computeBounds, and boundsBetween helps them find the area swept
 * between two points.
 */
package poker.client;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * This class provides a base class for the various animations
 * that can be displayed by the client.
 */
public abstract class Animation {

	private long startTime = 0;
	private long endTime = 0;
	private double timeScale = 1.0;
	private boolean started = false;
	private boolean done = false;
	private int layer;
	private int index;

	/**
	 * Joins an icon-sized rectangle at the start point with one at the end point; for example,
	 * start (0,0), end (10,5) and a 20x20 icon give x 0, y 0, width 30, height 25.
	 */
	public Rectangle boundsBetween(Point start, Point end, Icon icon) {
		Rectangle bounds = new Rectangle(start, new Dimension(icon
				.getIconWidth(), icon.getIconHeight()));
		Rectangle endBounds = new Rectangle(bounds);
		endBounds.setLocation(end);
		bounds.add(endBounds);
		return bounds;
	}

	public abstract Rectangle computeBounds(long timeInMillis);

	public final int getIndex() {
		return index;
	}

	/**
	 * Returns elapsed time times the scale, clamped to 0..1; with start 1000 and end 1500 the
	 * scale is 1/500, so time 1250 gives 0.5 and time 900 gives 0.
	 */
	public double getProgress(long timeInMillis) {
		double progress = (timeInMillis - startTime) * timeScale;
		if (progress > 1.0)
			progress = 1.0;
		else if (progress < 0)
			progress = 0;
		return progress;
	}

	public int getLayer() {
		return layer;
	}

	public boolean isEnded(long timeInMillis) {
		return (timeInMillis >= endTime);
	}

	public boolean isDone() {
		return done;
	}

	public boolean isStarted() {
		return started;
	}

	public void setTimes(long start, long end) {
		startTime = start;
		endTime = end;
		// When end is not after start, the scale of 1.0 makes progress reach 1 one millisecond
		// after start.
		if (endTime > startTime)
			timeScale = 1.0 / ((double) endTime - startTime);
		else
			timeScale = 1.0;
		started = true;

	}

	public void finish() {
		done = true;
	}

	public final void setIndex(int newIndex) {
		index = newIndex;
	}

	public void setLayer(int newLayer) {
		layer = newLayer;
	}

	public String toString() {
		return (this.getClass().getName() + "[object=" + index + ", start="
				+ startTime + ", end=" + endTime + ", isdone=" + isDone() + "]");
	}
}
