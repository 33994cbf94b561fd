package poker.client;

/**
 * A connection the lobby helper holds and closes at shutdown.
 */
public interface ConnectionHandle
{
    public void close();
}
