/*
 * Takes a component and its ComponentType and returns the component to use.
 */
package poker.client;

import java.awt.Component;

public interface ComponentTransformer {
	public abstract Component transform(ComponentType type, Component component);
}
