/*
 * Calls connect on the shared ClientConnection from whatever thread runs it, dropping any
 * Exception it throws.
 */
package poker.client;

public final class ConnectionRunnable
    implements Runnable
{

    public void run()
    {
        try
        {
            ClientConnection.getInstance().connect();
        }
        catch(Exception exc) { }
    }

    public ConnectionRunnable()
    {
    }
}
