package poker.client;

/**
 * Store state.
 */
public class StoreState extends Identifier
{

    /**
     * Current state.
     */
    public static final StoreState CURRENT = new StoreState("CURRENT");

    /**
     * Storing.
     */
    public static final StoreState STORING = new StoreState("STORING");

    /**
     * Constructs a new StoreState
     *
     * @param id The string.
     */
    private StoreState(String id)
    {
        // Private, so CURRENT and STORING are the only instances, and comparing them with == is
        // valid.
        super(id);
    }

}
