/*
 * Runnable holding a notification and a panel that passes both to TipPanel.showTip when run, so
 * the update can be deferred as a task.
 */
package poker.client;

public final class TipUpdate implements Runnable {

	private final TipPanel tipPanel;

	private final EventPayload notification;

	public TipUpdate(EventPayload notification,
			TipPanel tipPanel) {
		this.notification = notification;
		this.tipPanel = tipPanel;
	}

	public void run() {
		TipPanel.showTip(tipPanel, notification);
	}

}
