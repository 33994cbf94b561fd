/*
 * Three shared TimerState instances, running, paused and stopped, served by static accessors.
 * CountdownDisplay compares them by identity, so each accessor must keep returning the same
 * object.
 */
package poker.client;

public class TimerState extends Identifier
{
    private static TimerState RUNNING = new TimerState("RUNNING");
    private static TimerState PAUSED = new TimerState("PAUSED");
    private static TimerState STOPPED = new TimerState("STOPPED");

    public TimerState(String s)
    {
        super(s);
    }

    public static TimerState running()
    {
        return RUNNING;
    }

    public static TimerState stopped()
    {
        return STOPPED;
    }

    public static TimerState paused()
    {
        return PAUSED;
    }
}
