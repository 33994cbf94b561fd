/*
 * Groups child Animations into one animation whose bounds, on each frame, are the union of the
 * bounds the children report. The first computeBounds call on an unstarted composite sets its
 * times and snapshots the children. The composite finishes itself once every child reports done.
 */
package poker.client;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompositeRegion extends Animation {

	private static final Log LOG = LogFactory.getLog(CompositeRegion.class);

	public final List children;

	public int duration;

	public Animation[] childArray;

	public CompositeRegion() {
		this(0);
	}

	public CompositeRegion(final int duration) {
		this.children = new ArrayList(10);
		this.duration = duration;
	}

	public void addChild(final Animation a) {
		this.children.add(a);
	}

	public Animation getChild(final int i) {
		if (i >= this.children.size()) {
			return null;
		}
		return (Animation) this.children.get(i);
	}

	/**
	 * Sets the start and end from now plus duration and copies children into childArray. Children
	 * added after this call are not visited by computeBounds.
	 */
	public void prepareChildren(final long now) {
		setTimes(now, now + this.duration);
		this.childArray = new Animation[this.children.size()];
		this.children.toArray(this.childArray);
	}

	public Rectangle computeBounds(final long now) {
		Rectangle bounds = null;
		Rectangle clip = null;
		// A finished composite returns null, which means there is no area to report.
		if (isDone()) {
			return clip;
		}
		int doneCount = 0;
		if (!isStarted()) {
			prepareChildren(now);
		}
		for (int i = 0, length = this.childArray.length; i < length; i++) {
			final Animation a = this.childArray[i];
			// A child that throws is logged and finished, so it counts as done and does not stop
			// the other children from updating.
			try {
				bounds = a.computeBounds(now);
			} catch (final Exception e) {
				CompositeRegion.LOG.error((new StringBuffer()).append("EXCEPTION IN update: ").append(e.getMessage()).toString());
				a.finish();
			}
			if (a.isDone()) {
				doneCount++;
			}
			if (bounds == null) {
				continue;
			}
			if (clip == null) {
				clip = bounds;
			} else {
				// computeUnion widens clip in place. For example, clip (0,0,10,10) united with
				// bounds (5,5,10,10) becomes (0,0,15,15).
				SwingUtilities.computeUnion(bounds.x, bounds.y, bounds.width, bounds.height, clip);
			}
		}

		// The composite finishes only when every child in the snapshot is done. An empty snapshot
		// gives 0 == 0 and finishes at once.
		if (doneCount == this.childArray.length) {
			finish();
		}
		return clip;
	}

}
