/*
 * Issues ids under the class lock: each call returns pool's value plus the number of ids issued
 * before it.
 */
package poker.client;

public class IdPool
{
    private static final IntValue pool;
    private static int issued;
    
    public static synchronized int nextId() {
        return IdPool.pool.getValue() + IdPool.issued++;
    }
    
    static {
        pool = new IntValue(1024);
    }
}
