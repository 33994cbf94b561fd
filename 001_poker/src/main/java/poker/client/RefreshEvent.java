/*
 * Wraps a component as a refresh notice; UserNoteManager.update reacts to it by refreshing its
 * listener.
 */
package poker.client;

import java.awt.Component;

public class RefreshEvent
{
	private final Component component;

	/**
	 * @param component
	 *            the component
	 */
	public RefreshEvent(Component component)
	{
		super();
		this.component = component;
	}
}
