package poker.client;

/**
 * What paints a table's animated objects on its BoardPanel.
 */
public interface AnimationHost extends Paintable {
}
