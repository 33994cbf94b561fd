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
     * Not loaded yet: the text is asked for on the first lookup.
     */
    public static final LoadState NOT_LOADED = new LoadState("NOT_LOADED");

    /**
     * Loaded: the text is there.
     */
    public static final LoadState LOADED = new LoadState("LOADED");


    /**
     * Constructs a new LoadState
     *
     * @param id The string.
     */
    private LoadState(String id)
    {
        // Private, so LOADING, NOT_LOADED and LOADED are the only instances, and comparing them with
        // == is valid.
        super(id);
    }

}
