package poker.client;

/**
 * One stage of the connection progress, published through ProgressNotifier to the splash (ConnectionSplash) and
 * l1l1.ProgressLogger: 1 connecting, 7 initializing, 2 initializing lobby, 3 receiving data, 4 downloading
 * client, 5 downloading client resources, 6 done, 0 reset, -1 failed; progress is 0 to 100.
 */
public class GameUpdate
{
    private final int status;
    private final int progress;

    public GameUpdate(int status)
    {
        this(status, 0);
    }

    public GameUpdate(int status, int progress)
    {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus()
    {
        return status;
    }

    public int getProgress()
    {
        return progress;
    }
}
