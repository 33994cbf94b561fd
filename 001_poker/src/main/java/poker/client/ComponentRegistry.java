/*
 * Keeps one static table that maps int keys to components. Each method has an overload that takes
 * a channel and uses the channel's getCount value as the key. Both forms therefore read and write
 * the same entries. Lookups and removals cast the stored value to Component.
 */
package poker.client;

import java.awt.Component;

/**
 * This class maintains a registry that maps unique integers to components.
 */
public class ComponentRegistry {
	public static final IntHashtable components = new IntHashtable();

	public static Component getComponent(int gameNumber) {
		return (Component) components.findValue(gameNumber);
	}

	public static Component getComponent(AbstractChannel channel) {
		return (Component) components.findValue(channel.getCount());
	}

	public static void putComponent(int gameNumber, Component component) {
		components.putValue(gameNumber, component);
	}

	public static void putComponent(AbstractChannel channel, Component component) {
		putComponent(channel.getCount(), component);
	}

	public static Component removeComponent(int gameNumber) {
		return (Component) components.removeValue(gameNumber);
	}

	public static Component removeComponent(AbstractChannel channel) {
		return removeComponent(channel.getCount());
	}

	public static int count() {
		return components.size();
	}
}
