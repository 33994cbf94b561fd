/*
 * An Animation that runs its task on the first computeBounds call, finishes at once and reports no
 * bounds.
 */
package poker.client;

import java.awt.Rectangle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// special class to run a Runnable
public class RunnableUpdater extends Animation {

	private static final Log LOG = LogFactory.getLog(RunnableUpdater.class);

	private Runnable task;

	public RunnableUpdater() {
	}

	public RunnableUpdater(final Runnable task) {
		this.task = task;
	}

	public Rectangle computeBounds(final long now) {
		if (this.task != null) {
			try {
				this.task.run();
			} catch (final RuntimeException e) {
				// A RuntimeException is logged and not propagated, so the animation still
				// finishes.
				RunnableUpdater.LOG.error(e);
			}
			// Clearing the task makes sure it runs at most once, even if computeBounds is called
			// again.
			this.task = null;
		}
		finish();
		return null;
	}

}
