/*
 * Runnable whose run does nothing, usable wherever a task is required.
 */
package poker.client;

public final class NoOpTask implements Runnable {
	public void run() {
	}
}
