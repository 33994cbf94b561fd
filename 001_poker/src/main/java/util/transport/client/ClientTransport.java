package util.transport.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import poker.client.AbstractCounter;
import poker.client.ChannelMux;
import poker.client.ClientConnection;
import poker.client.CodedException;
import poker.client.HostAddress;
import poker.client.IntHashtable;
import poker.client.MessageRegistry;
import poker.client.Packet;
import poker.client.PayloadEncoder;
import poker.client.ProtocolHandler;
import poker.client.Seats;
import poker.client.SessionReaper;
import poker.client.ServerLink;
import poker.client.TableSource;
import poker.client.TargetAddress;
import poker.client.ThreadCreator2;
import poker.client.ThreadProvider;

/**
 * The transport that TransportConfig names: one game link (a ClientConnection with its ChannelMux)
 * to the game server, and the channels opened on it. The client's packets carry no address before
 * their length: the link itself is the address.
 */
public class ClientTransport extends ProtocolHandler implements ServerLink, PayloadEncoder {
    private static final Log log = LogFactory.getLog(ClientTransport.class);

    private ChannelMux session;
    private ClientConnection link;
    private final IntHashtable sources = new IntHashtable();
    /** The game link's session, which the reaper drops once it is closed, destroyed or idle too long. */
    private final Map sessions = new HashMap();
    private SessionReaper reaper;

    public ClientTransport() {
    }

    /**
     * Makes the link with the transport.* settings; it connects when ClientConnection.connect or
     * start is called.
     */
    public void configure(Properties properties) {
        if (ThreadProvider.getInstance() == null) {
            ThreadProvider.setInstance(new ThreadCreator2());
        }
        session = new ChannelMux(this, null);
        link = new ClientConnection(null, session,
                getIntProperty(properties, "transport.establish.timeout"),
                getIntProperty(properties, "transport.beat.timeout"),
                getIntProperty(properties, "transport.reconnect.max"),
                getIntProperty(properties, "transport.reconnect.delay"),
                getIntProperty(properties, "transport.reconnect.random"),
                getIntProperty(properties, "transport.reconnect.increment"), this);
        synchronized (sessions) {
            sessions.put("main", session);
        }
        reaper = SessionReaper.schedule(getIntProperty(properties, "transport.reaper.interval"),
                getIntProperty(properties, "transport.reaper.maxage"), sessions);
    }

    public byte[] serialize(Packet packet) {
        return new byte[0];
    }

    public ChannelMux getSession() {
        return session;
    }

    public int getStatus() {
        return session.getStateCode();
    }

    public void start() {
        link.connect();
    }

    public void stop() {
        reaper.cancel();
        session.close();
    }

    /**
     * Registers the source's message factories and opens its channel on the game link; blocks
     * until the server answers or the timeout passes.
     */
    public void openConnection(HostAddress address, TableSource source, long timeout) throws CodedException {
        Seats[] seats = source.getSeats();
        for (int i = 0; i < seats.length; i++) {
            MessageRegistry.getDefault().register(seats[i]);
        }
        synchronized (sources) {
            sources.putValue(source.getCount(), source);
        }
        session.openChannel(source, timeout);
    }

    /**
     * Closes the channel of the target.
     */
    public void post(TargetAddress target) {
        session.closeChannel(target.getTargetId());
    }

    public ChannelMux getChannel(TargetAddress target) throws CodedException {
        if (session == null) {
            throw new CodedException("transport not configured", 2);
        }
        return session;
    }

    /**
     * The source for a channel the server opens: only one the client has opened before.
     */
    public TableSource getSeat(int targetId) throws CodedException {
        TableSource source;
        synchronized (sources) {
            source = (TableSource) sources.findValue(targetId);
        }
        if (source == null) {
            throw new CodedException("no channel for target " + targetId, 1);
        }
        return source;
    }

    public void onSeatEvent(ChannelMux mux, int targetId) {
        log.debug("channel " + targetId + " opened on " + mux.getName());
    }

    public void onSeatChanged(ChannelMux mux, int targetId) {
        log.debug("channel " + targetId + " closed on " + mux.getName());
    }

    public void onTableUpdate(TargetAddress target, AbstractCounter request) {
        log.debug("request " + request + " for " + target);
    }
}
