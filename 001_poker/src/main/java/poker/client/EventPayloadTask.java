package poker.client;

/**
 * Hands an event payload to its handler when run.
 */
public final class EventPayloadTask implements Runnable {
	private final EventPayloadHandler handler;
	private final EventPayload event;

	public EventPayloadTask(EventPayload eventPayload, EventPayloadHandler handler) {
		this.handler = handler;
		this.event = eventPayload;
	}

	/**
	 * The handler runs on whichever thread runs this task.
	 */
	public void run() {
		EventPayloadHandler.dispatch(this.handler, this.event);
	}
}
