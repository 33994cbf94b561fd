/*
 * Queue-style handoff: offer waits up to a time limit and reports whether the item was accepted,
 * and take blocks until an item is available.
 */
package poker.client;

public interface BlockingChannel {
	boolean offer(Object task, long timeover) throws InterruptedException;
	Object take() throws InterruptedException;
}
