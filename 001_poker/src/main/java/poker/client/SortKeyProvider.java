package poker.client;

/**
 * Supplies an integer sort key for a value.
 */
public interface SortKeyProvider {
    /**
     * The key is an int, so callers compare sort keys numerically.
     */
    public int sortKey(Object seat, boolean asc);
}
