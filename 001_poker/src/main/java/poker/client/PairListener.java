package poker.client;

/**
 * A listener with two callbacks, each receiving a pair of strings.
 *
 */
public interface PairListener {

    /**
     * A pair listener that does nothing.
     * This instance is useful to avoid null pointers.
     */
    static final PairListener NO_OP = new PairListener() {
        public void onFirst(String commandA, String commandB) {}
        public void onSecond(String commandA, String commandB) {}
    };

    /**
     * Performs the first action.
     * @param commandA the first string
     * @param commandB the second string
     */
    public void onFirst(String commandA, String commandB);

    /**
     * Performs the second action.
     * @param commandA the first string
     * @param commandB the second string
     */
    public void onSecond(String commandA, String commandB);
}
