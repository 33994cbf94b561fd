package poker.client;

/**
 *  Entry for the hand history.
 */
public class HandHistoryEntry
{
    /**
     * The hand id.
     */
    private int id;

    /**
     * The name of the hand.
     */
    private String name;

    /**
     * The store state.
     */
    private StoreState storeState;

    /**
     * The loaded state.
     */
    private LoadState loadState;

    /**
     * The additional text.
     */
    private String extra;

    /**
     * Special case, always first.
     */
    private boolean current;

    /**
     * Constructor for the current hand.
     */
    public HandHistoryEntry()
    {
        // The current-hand entry uses the fixed id 2, an empty name and no extra text.
        id = 2;
        name = "";

        storeState = StoreState.CURRENT;
        loadState = LoadState.LOADED;

        // This flag marks the one special entry that is always listed first.
        current = true;
    }

    /**
     * Constructs a new hand history entry.
     *
     * @param id The id.
     * @param name The name.
     */
    public HandHistoryEntry(int id, String name)
    {
        // The entry starts LOADED (store state CURRENT) even for a regular entry, and current is false.
        this.id = id;
        this.name = name;
        storeState = StoreState.CURRENT;
        loadState = LoadState.LOADED;
        this.current = false;
        this.extra = null;
    }

    /**
     * Constructs a new hand history entry.
     *
     * @param id The id.
     * @param name The name.
     * @param extra The extra text.
     */
    public HandHistoryEntry(int id, String name, String extra)
    {
        this.id = id;
        this.name = name;
        storeState = StoreState.CURRENT;
        loadState = LoadState.LOADED;
        this.current = false;
        this.extra = extra;
    }

    /**
     * Compares with another object.
     *
     * @param o The other object.
     *
     * @return true if they are equal.
     */
    public boolean equals(Object o)
    {
        // Compares id, both states and name, but not extra or current. A null name throws here.
        if (o instanceof HandHistoryEntry)
        {
            HandHistoryEntry hhe = (HandHistoryEntry) o;
            // hashCode uses the same fields, so equal entries land in the same bucket of a hash
            // collection.
            return id == hhe.id &&
                    storeState == hhe.storeState &&
                    name.equals(hhe.name) &&
                    loadState == hhe.loadState;

        }
        return false;
    }

    /**
     * Returns a hash code consistent with equals.
     *
     * @return The hash code.
     */
    public int hashCode()
    {
        int h = id;
        h = 31 * h + (storeState == null ? 0 : storeState.hashCode());
        h = 31 * h + (name == null ? 0 : name.hashCode());
        h = 31 * h + (loadState == null ? 0 : loadState.hashCode());
        return h;
    }

    /**
     * The extra info.
     *
     * @return The extra info.
     */
    public String getExtra()
    {
        return this.extra;
    }

    /**
     * Returns the name.
     *
     * @return The name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * The load state.
     *
     * @return The load state.
     */
    public LoadState getLoadState()
    {
        return loadState;
    }

    /**
     * The id.
     *
     * @return The id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * True if this is the entry for the current hand.
     *
     * @return True if current.
     */
    public boolean isCurrent()
    {
        return current;
    }

    /**
     * Sets the name.
     *
     * @param name The name.
     */
    public void setName(String name)
    {
        // Changing the name or the load state also changes the result of equals.
        this.name = name;
    }

    /**
     * Sets the load state.
     *
     * @param loadState The load state.
     */
    public void setLoadState(LoadState loadState)
    {
        this.loadState = loadState;
    }
}
