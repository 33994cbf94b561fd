/*
 * Returns the current ChannelMux session from the manager that TransportLocator holds.
 */
package poker.client;

public class Gateway
{

    public static ChannelMux getSession() {
        return TransportLocator.getManager().getSession();
    }

}
