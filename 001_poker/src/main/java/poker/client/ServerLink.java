/*
 * Server connection contract: configure from properties, open a connection that may fail with
 * CodedException, start, stop, post to target addresses, and report status and session.
 */
package poker.client;

import java.util.Properties;

public interface ServerLink {

    public abstract void post(TargetAddress targetAddress);

    public abstract void configure(Properties properties);

    public abstract ChannelMux getSession();

    public abstract int getStatus();

    public abstract void openConnection(HostAddress address, TableSource source, long l) throws CodedException;

    public abstract void start();

    public abstract void stop();
}
