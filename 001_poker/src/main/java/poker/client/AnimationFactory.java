package poker.client;

/**
 * Builds a table's animations from its events; TableController holds one while animations are on.
 */
public interface AnimationFactory {

    String describeEngine();

    AnimationHost getEngine();

    /**
     * @return true when an animation started and event handling should wait for post to run
     */
    boolean handleEvent(SerialObject event, CardIconFactory chips, CardImageSet cards, Runnable post);
}
