package poker.client;

/**
 * Loaded state.
 */
public class LoadState extends Identifier
{

    /**
     * Loading state.
     */
    public static final LoadState LOADING = new LoadState("LOADING");

    /**
     * The unknown state.
     */
    public static final LoadState UNKNOWN = new LoadState("UNKNOWN");

    /**
     * The current state (current hand).
     */
    public static final LoadState CURRENT = new LoadState("CURRENT");


    /**
     * Constructs a new LoadState
     *
     * @param id The string.
     */
    private LoadState(String id)
    {
        // Private, so LOADING, UNKNOWN and CURRENT are the only instances, and comparing them with
        // == is valid.
        super(id);
    }

}
