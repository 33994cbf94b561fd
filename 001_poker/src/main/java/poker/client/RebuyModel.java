package poker.client;

/**
 * The owner of the rebuy and add-on lines (RebuyPanel): whether a line's new count is allowed.
 */
public interface RebuyModel {
    boolean acceptChange();
}
