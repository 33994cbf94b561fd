package poker.client;

/**
 * Builds a table's animations from its events (l1l1.TableAnimationFactory); TableController holds one for its view.
 */
public interface AnimationFactory {

    String describeEngine();

    Paintable getEngine();

    /**
     * @return true when an animation started and event handling should wait for post to run
     */
    boolean handleEvent(SerialObject event, IconSelector chips, IconProvider cards, Runnable post);
}
