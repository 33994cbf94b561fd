/*
 * Wraps a payload and a dispatcher as a Runnable, so the call to Dispatcher.dispatch can be queued
 * and run later by anything that runs Runnables.
 */
package poker.client;

public final class DeferredTask implements Runnable {

	private final Dispatcher dis;
	private final EventPayload task;

	public DeferredTask(EventPayload task, Dispatcher dis) {
		this.task = task;
		this.dis = dis;
	}

	public void run() {
		Dispatcher.dispatch(dis, task);
	}

}
