package poker.client;

import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements a logical channel multiplexer: several channels, each bound to a
 * target id, share the single link held by this multiplexer.
 */
public class ChannelMux {

    private static final Log log = LogFactory.getLog(ChannelMux.class);

    private TableCallbacks transport; // parent layer
    private IntHashtable channels; // maps bindings -> layer callbacks
    private IntHashtable pendingRequests; // protected by 'this'
    private int nextId; // protected by 'this'
    private Link state; // protected by 'this'
    private String name;

    /**
     * Constructor; creates an out of the box connection multiplexer instance.
     */
    public ChannelMux(TableCallbacks transport, String name) {
        super();
        this.transport = transport;
        this.name = name;
        this.state = Link.DESTROYED;
        this.channels = new IntHashtable();
        this.nextId = 1;
        this.queuedPackets = new ArrayList();
        this.pendingRequests = new IntHashtable();
        this.lastActivity = System.currentTimeMillis();
        this.timeLock = new Object();
    }


    // release all channels. Assumes lock on 'this' is
    // already held
    private synchronized void releaseAll() {
        for (Enumeration e = channels.keys(); e.hasMoreElements();) {
            int targetId = ((Integer) e.nextElement()).intValue();
            transport.onSeatChanged(this, targetId);
        }
        channels.clear();
        failPendingReplys();
        queuedPackets.clear();
    }

    // trace hook; output is disabled
    private void traceState(String s) {
    }

    // helper for signaling all mapped channels
    private void signalChannels(int signalCode, String errorMessage) {
        TableSource layer = null;
        for (Enumeration e = channels.elements(); e.hasMoreElements();) {
            layer = (TableSource) e.nextElement();
            layer.onResult(signalCode, name, errorMessage);
        }
    }

    public int getStateCode() {
    	return state.getStateCode();
    }
    
    /**
     * Returns number of established channels.
     */
    public int getChannelCount() {
        return channels.size();
    }

    /**
     * Returns the name of this channel multiplexer.
     */
    public String getName() {
    	return name;
    }
    
    public void setName(String s) {
        this.name = s;
    }

    /**
     * Initializes this channel multiplexer to the specified connection state.
     * Assumes ownership of link, and destroys the previous link.
     */
    public synchronized void setState(Link newState) {
        Link currentState = this.state;
        this.state = newState;
        // The switch looks at the old state, not the new one, and the old link is destroyed only
        // after the signal has been raised.
        switch (currentState.getStateCode()) {
            case 2:
                // available -> unavailable
                signal(3, null);
                break;
            case 4:
            case 5:
                // closed or destroyed -> opened
                signal(1, newState.getInfo());
                break;
            default:
                break;
        }
        // The replaced link is always destroyed, even when no signal was raised.
        currentState.disconnect();
    }

    /**
     * Handles a connection signal (1 opened, 2 available, 3 unavailable,
     * 4 closed, 5 destroyed) and passes it on to the mapped channels.
     */
    public synchronized void signal(int signalCode, String errorMessage) {
        switch (signalCode) {
            case 1:
                traceState("connection OPENED");
                break;
            case 2:
                traceState("connection AVAILABLE");
                signalChannels(signalCode, errorMessage);
                flushQueue();
                break;
            case 3:
            // Only the unavailable signal refreshes the activity timestamp; it is guarded by
            // timeLock rather than 'this' so getLastActivity never waits on the multiplexer lock.
            synchronized(timeLock) {
                lastActivity = System.currentTimeMillis();
            }
                signalChannels(signalCode, errorMessage);
                // Waiters blocked in waitForReply are cancelled, but channels stay mapped so they
                // can resume when the link becomes available again.
                failPendingReplys();
                traceState("connection UNAVAILABLE");
                break;
            case 4:
                traceState("connection CLOSED");
                // The state is set before signalling so callbacks already see the closed link;
                // releaseAll then reports every mapped target to the transport and empties the
                // maps and the queue.
                state = Link.CLOSED;
                signalChannels(signalCode, errorMessage);
                releaseAll();
                break;
            case 5:
                traceState("connection DESTROYED");
                state = Link.DESTROYED;
                signalChannels(signalCode, errorMessage);
                releaseAll();
                break;
            default:
                traceState("ChannelMux: invalid signal: " + signalCode);
        }
    }

    /**
     * Closes this channel multiplexer. This closes all channels and signals
     * them as closed unless the connection was already closed or destroyed.
     */
    public synchronized void close() {
        int s = state.getStateCode();
        state.close();
        state = Link.CLOSED;
        // Codes 4 and 5 mean already closed or destroyed; those channels were signalled earlier,
        // so the closed signal is not raised twice.
        if (s != 5 && s != 4)
            signal(4, null);
        releaseAll();
    }

    /**
     * Gets the "last activity time"; this is a timestamp
     * updated each time the connection became unavailable.
     */
    public long getLastActivity() {
        long ret;
        synchronized(timeLock) {
            ret = lastActivity;
        }
        return ret;
    }

    /**
     * Destroys this channel multiplexer. This closes all channels and signals
     * them as destroyed unless the connection was already closed or destroyed.
     */
    public synchronized void destroy() {
        int s = state.getStateCode();
        state.disconnect();
        state = Link.DESTROYED;
        // Same rule as close(): no destroyed signal is raised for a link that was already closed
        // or destroyed.
        if ( s != 5 && s != 4)
            signal(5, null);
        releaseAll();
    }


    /**
     * Closes the channel bound to the given target id and asks the
     * remote end to close it too.
     */
    public void closeChannel(int targetId) {
        TableSource layer;
        PendingReply pr;
        // The channel is removed before the close packet goes out, so packets for this target that
        // arrive afterwards are dropped as unbound.
        synchronized (this) {
            layer = (TableSource) channels.removeValue(targetId);
        }
        if (layer != null) {
            transport.onSeatChanged(this, targetId);
            layer.onResult(4, name, null);
            int requestId = nextPacketId();
            // close packet
            pr = new PendingReply((byte) 64, targetId, requestId);
            sendOrQueue(pr);
        }
    }

    /**
     * Opens a new channel, for use on a different thread. The
     * specified callbacks will be called as results come in.
     */
    public void openChannel(TableSource layer, long timeout) throws CodedException {

        int requestId = nextPacketId();
        // open packet
        PendingReply pr = new PendingReply((byte) 48, layer, requestId);
        sendOrQueue(pr);

	byte[] rsp = null;
        try {
            // block until response comes in
            rsp = pr.waitForReply(timeout);
        } catch (CodedException ce) {
	    // A timed-out request must be unregistered, otherwise a late open success would still
	    // register the channel.
	    synchronized (this) {
	        pendingRequests.removeValue(requestId);
	    }
	    throw ce;
        }

        // anything but open success fails
        if (rsp[0] != 55) {
            throw new CodedException(
                "open failed: 0x" + Integer.toHexString(rsp[0]),
                1);
        }
    }

    /**
     * Sends a request and blocks until its reply arrives or the timeout expires.
     */

    public EventPayload sendRequest(AbstractCounter event, int requestId, long timeout)
        throws CodedException
    {
        // marshall it for sending
        int id = nextPacketId();
        // The fresh packet id is the key for matching the reply; requestId is the caller's own
        // number carried inside the packet.
        byte[] payload = Marshaller.marshal(event, requestId, id);

        PendingReply pr = new PendingReply(payload, id, null);
        sendOrQueue(pr);

        long deltaTime, tx;       // timing for debug logging

        // this will block until response succ/failure comes in
        tx = System.currentTimeMillis();
        byte[] rp;
        try {
            rp = pr.waitForReply(timeout);
        } catch (CodedException ce) {
            deltaTime = System.currentTimeMillis() - tx;
            synchronized (this) {
                pendingRequests.removeValue(id);
            }
            // Any CodedException from waitForReply is logged as a timeout, including cancellation
            // by failPendingReplys.
            ChannelMux.this.logErrorWithCause("Request " + event + " timed out (i.e. no response "
                + "within " + timeout + " ms). getReply duration [ms]=" + deltaTime, ce);
            throw ce;
        }
        return Marshaller.unmarshalResponse(rp);
    }


    /**
     * Sends a one-way message (no request, no reply).
     */
    public void sendMessage(SerialObject event, int targetId) throws CodedException {
        byte[] bytes = Marshaller.marshal(event, targetId);
        send(bytes);
    }

    /**
     * Sends opaque payload to remote end through the current link.
     */
    public void send(byte[] bytes) throws CodedException
    {
        synchronized (this) {
            // Sends are serialized on 'this' so packets from several threads are not interleaved
            // on the link.
            state.send(bytes);
        }
    }

    /**
     * Sends a request without blocking; the reply goes to the given handler.
     */

    public void sendAsync(AbstractCounter event,
        int requestId,
        EventHandler responseId)
        throws CodedException
    {
        // marshall it for sending
        int id = nextPacketId();
        byte[] payload = Marshaller.marshal(event, requestId, id);

        PendingReply pr = new PendingReply(payload, id, responseId);
        sendOrQueue(pr);
    }


    /**
     * Handles the arrival of a new packet.
     */
    public synchronized void handlePacket(byte[] packet) {
        PendingReply pr;
        byte[] responsePacket = null;
        TableSource table;
        int targetId, requestId, packetId;
        // The first byte is the packet type; the int fields that follow are read at offsets 1, 5
        // and 9 (target id, then request or packet id).
        int packetType = packet[0];
        switch (packetType) {
            case 48: // open
                // read target binding id
                targetId = Marshaller.readInt(packet, 1);
                // read packet number
                packetId = Marshaller.readInt(packet, 5);
                // reply open success unless opening fails below
                responsePacket = Marshaller.buildHeader((byte) 55, targetId, packetId);

                // only open if channel is not yet mapped
                if (channels.findValue(targetId) == null) {
                    try {
                        // if new channel allowed, then --
                        // notify layer, open and send reply
                        TableSource layer = transport.getSeat(targetId);
                        transport.onSeatEvent(this, targetId);
                        // register target mapping
                        channels.putValue(targetId, layer);
                        // we are open!
                        layer.onResult(1, name, state.getInfo());
                        layer.onResult(2, name, null);
                    } catch (CodedException ex) {
                        // connection not allowed: reply open failure
                        responsePacket = Marshaller.buildHeader((byte) 63, targetId, packetId);
                        logWarning("received OPEN for unbound target, targetId=" + targetId);
                    }
                } else {
                    // well this is just bizarre the other end should
                    // have known better than to ask to open an
                    // already open channel
                    logWarning("received OPEN for already open channel, targetId=" + targetId);
                }
                break;

            case 55: // open success
                // read packetId
                packetId = Marshaller.readInt(packet, 5);
                // Removing the request first means a duplicate open success is ignored.
                pr = (PendingReply) pendingRequests.removeValue(packetId);
                if (pr != null) {
                    // open "succeeded" from the other end
                    try {
                        // resolve the layer the request was
                        // received on
                        table = pr.getPayload();
                        // get an id for this channel
                        targetId = table.getCount();
                        // notify observer
                        transport.onSeatEvent(this, targetId);
                        // register channel
                        channels.putValue(targetId, table);
                        table.onResult(1, name, this.state.getInfo());
                        table.onResult(2, name, null);
                        // The reply is set only after registration, so openChannel returns with
                        // the channel already mapped.
                        pr.deliver(packet);
                    } catch (CodedException ex) {
                        logError("open channel failed for incoming PKT_OPEN: " + ex);
                    }
                }
                break;

            case -114: // request
                // read target binding id
                targetId = Marshaller.readInt(packet, 1);
                requestId = Marshaller.readInt(packet, 5);
                packetId = Marshaller.readInt(packet, 9);

                // dispatch packet if target id is valid
                table = (TableSource) channels.findValue(targetId);
                if (table != null) {
                    AbstractCounter event;
                    try {
                        // get Event instance
                        event = Marshaller.unmarshalEvent(packet);
                        // The packet's request id is copied onto the event before it goes to the
                        // transport and then to the table.
                        event.setCount(requestId);
                        TargetAddress address = new TargetAddress(targetId, name);
                        // deliver event to registered callbacks
                        transport.onTableUpdate(address, event);
                        // send to table
                        table.connect(event, name);
                    } catch (Exception ex) {
                        logErrorWithCause("PKT_REQUEST, unmarshal failure", ex);
                    }
                } else {
                    // target channel does not exist: drop packet
                    logWarning("received REQUEST for unbound target, targetId=" + targetId
                        + ", requestId=" + requestId
                        + ", eventId=" + packetId);
                }
                break;

            case 64: // close
                // read target id
                targetId = Marshaller.readInt(packet, 1);
                // read request
                requestId = Marshaller.readInt(packet, 5);
                // close
                TableSource closing = (TableSource) channels.removeValue(targetId);
                if (closing != null) {
                    transport.onSeatChanged(this, targetId);
                    closing.onResult(4, name, null);
                    // The close is answered with 71 when the target was mapped and with 79 when it
                    // was not.
                    responsePacket = Marshaller.buildHeader((byte) 71, targetId, requestId);
                } else {
                    responsePacket = Marshaller.buildHeader((byte) 79, targetId, requestId);
                }
                break;

            case -25: // event
                // read target id
                targetId = Marshaller.readInt(packet, 1);
                // read request
                requestId = Marshaller.readInt(packet, 5);
                // dispatch packet if target id is valid
                table = (TableSource) channels.findValue(targetId);
                if (table != null) {
                    try {
                        // get Event instance
                        SerialObject event = Marshaller.unmarshal(packet);
                        table.connect(event, name);
                    } catch (Exception ex) {
                        logErrorWithCause("PKT_EVENT, unmarshal failure", ex);
                    }
                } else {
                    // no mapping: drop packet
                    logWarning("received EVENT for unbound target, targetId=" + targetId
                        + ", eventId=" + requestId);
                }
                break;

            // These replies carry the packet id at offset 5 and just wake the matching waiter; if
            // it is already gone the packet is dropped.
            case -24:
            case 63: // open failure
            case 71: // close success
            case 79: // close failure
                // read eventId
                packetId = Marshaller.readInt(packet, 5);
                pr = (PendingReply) this.pendingRequests.removeValue(packetId);
                if (pr != null) {
                    pr.deliver(packet);
                }
                break;

            default:
                logError("received invalid packet: code 0x" + Integer.toHexString(packetType));
        }
        // Only open and close requests produce a reply; if sending it fails, it is logged and not
        // queued.
        if (responsePacket != null) {
            try {
                send(responsePacket);
            } catch (CodedException ex) {
                logError("failed to send reply on request, reply=" +
                    Marshaller.describe(responsePacket) +
                    " (" + ex.toString() + ")");
            }
        }
    }

    private ArrayList queuedPackets;
    private long lastActivity;
    final private Object timeLock;

    // send message now, or postpone until ready
    private synchronized void sendOrQueue(PendingReply pr) {
        // The request is registered before sending so a reply arriving on another thread can find
        // it; on send failure it is unregistered and parked in the queue until the link signals
        // available (2).
        pendingRequests.putValue(pr.getRequestType(), pr);
        try {
            send(pr.getEncoded());
        } catch (CodedException ce) {
            pendingRequests.removeValue(pr.getRequestType());
            queuedPackets.add(pr);
        }
    }

    // send all queued messages
    private synchronized void flushQueue() {
        PendingReply cur = null;
        // note, we clone the queue in case send()
        // fails, it's up to the user to teardown
        // the queue on error if needed
        ArrayList q = (ArrayList) queuedPackets.clone();
        // now reset it
        queuedPackets.clear();
        for (int i = 0; i < q.size(); i++) {
            cur = (PendingReply) q.get(i);
            sendOrQueue(cur);
        }
    }

    // fail all pending packet requests
    private synchronized void failPendingReplys() {
        PendingReply pr;
        for (Enumeration i = pendingRequests.elements(); i.hasMoreElements();) {
            pr = (PendingReply) i.nextElement();
            pr.invalidate();
        }
        pendingRequests.clear();
    }

    // returns next packet id
    private synchronized int nextPacketId() {
        // Ids start at 1 and wrap on int overflow.
        return nextId++;
    }

    private void logWarning(String s) {
        log.warn("[" + name + "] " + s);
    }

    private void logError(String s) {
        log.error("[" + name + "] " + s);
    }

    private void logErrorWithCause(String s, Exception e) {
        log.error("[" + name + "] " + s, e);
    }



}
