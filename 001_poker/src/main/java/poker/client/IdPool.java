package poker.client;

/**
 * Process-wide id source that starts from an IntValue built with 1024.
 */
public class IdPool
{
    private static final IntValue pool;
    
    public static int nextId() {
        return IdPool.pool.getValue();
    }
    
    static {
        pool = new IntValue(1024);
    }
}
