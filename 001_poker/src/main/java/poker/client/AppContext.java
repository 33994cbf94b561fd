package poker.client;

/**
 * The application's process-wide actions.
 */
public class AppContext
{
    /**
     * Ends the process; called last by ClientApplication.shutdown.
     */
    public static void exit()
    {
        System.exit(0);
    }
}
