/*
 * Holds two kinds of connection in one class. A socket-side instance counts itself in activeCount,
 * reads lines until the peer closes, and writes hand history lines through send(String).
 * closeConnection runs at most once and lowers the count. A game-link instance keeps a state code,
 * an out queue, and Receiver and Sender threads, which reach its private fields through the static
 * helpers at the end. open() configures the transport and returns the last constructed link, and
 * connect() takes that link through server lookup, session start and lobby opening, reporting each
 * stage to ProgressNotifier.
 */
package poker.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One connected client. Its own thread only reads, so that it notices when the peer closes.
 * <p>
 * Client side of the framed socket transport, with one Receiver thread that connects and reads and
 * one Sender thread that drains the out queue. The public static accessors give those two threads
 * access to the private state.
 */
public class ClientConnection extends Thread implements Link
{

    /**
     * This count is shared by all connections and is guarded by the class lock. The acceptor
     * relies on it to allow only one client at a time.
     */
    private static int activeCount = 0;

    /**
     * Guarded by the class lock rather than by this instance, the same lock that guards
     * activeCount, so the flag and the count change together.
     */
    private boolean closed = false;

    private Socket socket;
    private BufferedReader reader;
    private PrintWriter writer;

    public ClientConnection(Socket newSocket) throws IOException
    {
        this.socket = newSocket;
        // The count rises before the streams are opened and the thread starts, so it already
        // covers this client by the time the reading thread can call closeConnection.
        synchronized (ClientConnection.class)
        {
            activeCount++;
        }

        writer = new PrintWriter(
                new BufferedWriter(
                        new OutputStreamWriter(socket.getOutputStream())
                        )
                );
        reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream())
                );
        // start() is the last step, so run() never sees the reader or the writer unset.
        start();
    }

    public static void closeClient(ClientConnection client)
    {
        client.closeConnection();
    }

    /**
     * Closes the socket and its streams.
     *
     */
    private void closeConnection()
    {
        // Both the reading thread and send may close the same connection; only the first call
        // drops the count and closes.
        synchronized (ClientConnection.class)
        {
            if (closed)
            {
                return;
            }
            closed = true;
            activeCount--;
        }
        try
        {
            // Closing the socket also ends a readLine blocked in run(), which then reaches its
            // finally block; closeConnection returns early there because closed is already true.
            this.socket.close();
            // Clearing the socket is what makes a later send(String) report this client as gone.
            this.socket = null;
        }
        catch (Exception e)
        {
            // ignore
        }
        try
        {
            writer.close();
            reader.close();
        }
        catch (Exception e)
        {
            // Ignore
        }
    }



    /**
     * Being synchronized and static, it takes the ClientConnection.class lock, the same lock the
     * constructor and closeConnection hold while they change the count.
     */
    public static synchronized int getActiveCount()
    {
        return activeCount;
    }

    public void run()
    {
        try
        {
            String line;
            // readLine returns null at end of stream when the peer closes, and throws when the
            // socket is closed locally; either way the loop ends and the finally block runs.
            while ( (line = reader.readLine()) != null)
            {
                // Do nothing, just listen for close events
            }
        }
        catch (IOException ioe)
        {

        }
        finally
        {
            closeConnection();
        }
    }



    /**
     * Returns true when the caller should drop this client, either because closeConnection already
     * cleared the socket or because the write failed; SocketAcceptor.sendToAll removes the client
     * on true. Example: once the peer disconnects and run() closes the connection, socket is null,
     * so the next call returns true without writing.
     */
    public boolean send(String handHistoryString)
    {
        if (socket != null)
        {
            writer.println(handHistoryString);
            writer.flush();
            // PrintWriter does not throw on write failures; checkError flushes and reports whether
            // any error occurred, which is the only way a failed write shows up here.
            if (writer.checkError())
            {
                closeConnection();
                return true;
            }
        }
        else
        {
            return true; // So that callers notice that the connection is closed
        }
        return false;
    }



    private static final Log log = LogFactory.getLog(ClientConnection.class);
    private static final PrefixedMonitor senderMetrics = new PrefixedMonitor("Transport/Sender");
    private static final PrefixedMonitor receiverMetrics = new PrefixedMonitor("Transport/Receiver");

    private HostAddress serverAddress;
    private PayloadEncoder encoder;
    private SocketEndPoint connection;
    private ChannelMux listener;
    private MessageQueue outQueue;
    private Receiver receiver;
    private Sender sender;
    /**
     * The constructor and reconnect set 3, send(byte[]) accepts data only at 2, disconnect sets 4,
     * and close() returns early at 4 or 5.
     */
    private int state;
    private boolean closing;
    /**
     * No constructor sets it, so it starts at 0 and changes only through setBeatInterval.
     */
    private int beatInterval;
    private int connectTimeout;
    private int readTimeoutMargin;
    private int maxReconnects;
    private int baseDelay;
    private int randomDelay;
    private int delayIncrement;

    /** The game link made last; ClientApplication and the splash's Retry reach it here. */
    private static ClientConnection instance;

    /**
     * Shares the class lock with the constructor that assigns instance. open() calls this right
     * after configuring the transport, so open() throws IllegalStateException if no link was built
     * by then.
     */
    public static synchronized ClientConnection getInstance() {
        if (instance == null) {
            throw new IllegalStateException("no game connection");
        }
        return instance;
    }

    /** Where connect() looks for the game server, and the lobby channel it opens there. */
    private static String server;
    private static String skinId;
    private static LobbyChannel lobby;
    /** One connect at a time: a second Retry waits for the first. */
    private static final Object connecting = new Object();

    /**
     * Configures the transport, which makes the game link; connect() then finds the game server
     * through http://server:port/connect and connects. The lobby's state goes to the status.
     */
    public static ClientConnection open(String server, String skinId, ConnectionStatus status) {
        ClientConnection.server = server;
        ClientConnection.skinId = skinId;
        TransportLocator.configure(TransportConfig.getDefaults());
        lobby = new LobbyChannel(status);
        return getInstance();
    }

    /**
     * Finds the game server if not yet found, connects the link unless it is up or reconnecting,
     * and opens the lobby channel unless it is open; each stage goes to ProgressNotifier, and a
     * failure ends with stage -1 (the splash offers Retry).
     */
    public void connect() {
        // The lock is held for the whole attempt, including the blocking wait in startReceiver, so
        // a second caller waits and then reads the link state afresh.
        synchronized (connecting) {
            int linkState = listener.getStateCode();
            // && binds tighter than ||, so the method returns when the listener is at 3, or at 2
            // with no lobby or an open lobby. Example: with the listener at 2 and the lobby
            // closed, connectLink runs; it skips the session start because 2 is neither 4 nor 5,
            // requires this link's own state to be 2, and reopens the lobby.
            if (linkState == 3 || linkState == 2 && (lobby == null || lobby.isAvailable())) {
                // reconnecting by itself, or connected with the lobby open
                return;
            }
            connectLink(linkState);
        }
    }

    private void connectLink(int linkState) {
        ProgressNotifier progress = ProgressNotifier.getInstance();
        progress.setPendingUpdate(new GameUpdate(1));
        if (lobby != null) {
            lobby.sendSignal(2);
        }
        try {
            // The lookup runs only while serverAddress is null; once found, the address is kept,
            // so a later Retry goes straight to the link.
            if (serverAddress == null) {
                ServerLocator.connectToServer(server, skinId);
                serverAddress = ServerLocator.getMainConnection();
            }
            progress.setPendingUpdate(new GameUpdate(7, 25));
            if (linkState == 4 || linkState == 5) {
                // the link was given up: start a new session
                listener.setName(null);
                listener.setState(this);
                // startReceiver blocks until the new Receiver notifies it, so the check below sees
                // the result of this attempt.
                startReceiver();
            }
            if (getStateCode() != 2) {
                // Thrown inside the try, so it ends in the catch below like any other failure,
                // with stage -1 reported.
                throw new CodedException("no connection to " + serverAddress, 2);
            }
            progress.setPendingUpdate(new GameUpdate(2, 50));
            if (lobby != null && !lobby.isAvailable()) {
                TransportLocator.getManager().openConnection(serverAddress, lobby, connectTimeout);
            }
            progress.setPendingUpdate(new GameUpdate(3, 75));
            progress.setPendingUpdate(new GameUpdate(6, 100));
        } catch (Exception ex) {
            log.error("connect failed", ex);
            if (lobby != null) {
                lobby.sendSignal(1);
            }
            progress.setPendingUpdate(new GameUpdate(-1));
        }
    }

    /**
     * Starts in state 3 with no threads running. The constructor registers this object as the
     * instance returned by getInstance, replacing any earlier link.
     */
    public ClientConnection(HostAddress serverAddress, ChannelMux listener,
        int connectTimeout, int readTimeoutMargin,
        int maxReconnects, int baseDelay, int randomDelay, int delayIncrement,
        PayloadEncoder encoder) {
        this.serverAddress = serverAddress;
        this.encoder = encoder;
        this.listener = listener;
        this.connectTimeout = connectTimeout;
        this.readTimeoutMargin = readTimeoutMargin;
        this.maxReconnects = maxReconnects;
        this.baseDelay = baseDelay;
        this.randomDelay = randomDelay;
        this.delayIncrement = delayIncrement;
        state = 3;
        closing = false;
        outQueue = new MessageQueue(256);
        synchronized (ClientConnection.class) {
            instance = this;
        }
    }
    /**
     * Asks for an orderly close by queuing an entry of type 32 with no data instead of stopping at
     * once. The threads are stopped and the socket closed here only when enqueue throws. A link at
     * state 4 or 5 returns early.
     */
    public synchronized void close() {
        if (state == 4 || state == 5) {
            return;
        }
        try {
            outQueue.enqueue((byte) 32, null);
        } catch (CodedException ex) {
            stopThreads();
            logInfo("packet out queue full when close called - hard shutdown performed");
        }
    }
    private void closeSocket(SocketEndPoint connection) {
        // A null endpoint is skipped, so this can run before any connection was set.
        if (connection != null) {
            try {
                logInfo("Closing socket...");
                connection.close();
            } catch (IOException e) {
                // thrown away
            }
        }
    }
    private Socket openSocket(String host, int port) throws IOException, UnknownHostException {
        return SslAwareSocketFactory.getInstance().createSocket(host, port);
    }
    private void logInfo(String value) {
        // informational output is disabled
    }
    /**
     * closing is set in the same locked step, before stopThreads, so setState, reconnect, logError
     * and logWarning stay silent during the shutdown that follows.
     */
    public synchronized void disconnect() {
        state = 4;
        closing = true;
        stopThreads();
    }
    private void logError(String message, Exception ex) {
        if (!closing) {
            log.error("[" + listener.getName() + "] " + message, ex);
        }
    }
    public String getInfo() {
        return null;
    }
    public synchronized int getStateCode() {
        return state;
    }
    /**
     * Only a link at state 2 reconnects. The first caller moves it to 3 under the lock, so
     * concurrent callers return at once and only one new Receiver is started.
     */
    private void reconnect() {
        synchronized (this) {
            if (state != 2) {
                return;
            }
            state = 3;
            stopThreads();
        }

        // Thread.interrupted reads and clears the interrupted status before the listener is
        // signalled, and the status is set again afterwards, so the callback runs without the
        // interrupt while the caller still sees it.
        boolean ic = Thread.interrupted();
        synchronized (listener) {
            if (!closing) {
                listener.signal(3, null);
            }
        }
        if (ic) {
            Thread.currentThread().interrupt();
        }

        log.error("Had to reconnect. Will start new Receiver.");
        // This Receiver gets maxReconnects, whereas startReceiver passes 0; nothing waits for it
        // to start.
        receiver = new Receiver(this, maxReconnects);
        startThread(receiver, "Receiver");
    }
    /**
     * Accepts data only at state 2; the bytes are queued with type -52, whereas close() queues
     * type 32 with null.
     */
    public synchronized void send(byte[] bytes) throws CodedException {
        if (state != 2) {
            throw new CodedException("connection unavailable");
        }
        outQueue.enqueue((byte) -52, bytes);
    }
    /**
     * Takes the two locks one after the other, never nested: first this object's lock for the
     * write, then the listener's lock for the signal.
     */
    private void setState(int state) {
        synchronized (this) {
            this.state = state;
        }
        synchronized (listener) {
            if (!closing) {
                listener.signal(state, null);
            }
        }
    }
    /**
     * Clearing the out queue drops any messages not yet sent, and the endpoint closed is whichever
     * was last stored through setConnection.
     */
    private synchronized void stopThreads() {
        if (sender != null) {
            logInfo("Stopping sender...");
            sender.stop();
        }
        if (receiver != null) {
            logInfo("Stopping receiver...");
            receiver.stop();
        }
        outQueue.clear();
        closeSocket(connection);
    }
    public void startReceiver() {
        synchronized (this) {
            receiver = new Receiver(this, 0);
        }
        // The thread starts inside synchronized(receiver), so the Receiver can take that monitor
        // to notify only after wait() has released it, and the notification cannot be missed. An
        // interrupt ends the wait early, and the status is set again.
        synchronized (receiver) {
            startThread(receiver, "Receiver");
            try {
                receiver.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
    private void startThread(Runnable victim, String id) {
        ThreadProvider
            .getInstance()
            .newThread(victim, id)
            .start();
    }
    private void logWarning(String value) {
        if (!closing) {
            log.warn("[" + listener.getName() + "] " + value);
        }
    }
    /**
     * These static helpers let Receiver and Sender call private members; setState, stopThreads and
     * reconnect keep their own locking when called this way.
     */
    public static void forceState(ClientConnection bl, int state) {
        bl.setState(state);
    }
    public static SocketEndPoint connectionOf(ClientConnection bl) {
        return bl.connection;
    }
    public static void warnVia(ClientConnection bl, String message) {
        bl.logWarning(message);
    }
    public static void reconnectVia(ClientConnection bl) {
        bl.reconnect();
    }
    public static void errorVia(ClientConnection bl, String message, Exception ex) {
        bl.logError(message, ex);
    }
    public static void stopVia(ClientConnection bl) {
        bl.stopThreads();
    }
    public static int baseDelayOf(ClientConnection bl) {
        return bl.baseDelay;
    }
    public static int randomDelayOf(ClientConnection bl) {
        return bl.randomDelay;
    }
    public static PrefixedMonitor receiverMetricsOf() {
        return receiverMetrics;
    }
    public static int delayIncrementOf(ClientConnection bl) {
        return bl.delayIncrement;
    }
    public static HostAddress serverAddressOf(ClientConnection bl) {
        return bl.serverAddress;
    }
    public static Socket openSocketVia(ClientConnection bl, String host, int port) throws IOException, UnknownHostException {
        return bl.openSocket(host, port);
    }
    public static Sender senderOf(ClientConnection bl) {
        return bl.sender;
    }
    public static void closeVia(ClientConnection bl, SocketEndPoint connection) {
        bl.closeSocket(connection);
    }
    public static void setSender(ClientConnection bl, Sender sender) {
        bl.sender = sender;
    }
    public static void startThreadVia(ClientConnection bl, Runnable victim, String id) {
        bl.startThread(victim, id);
    }
    public static int connectTimeoutOf(ClientConnection bl) {
        return bl.connectTimeout;
    }
    public static int beatIntervalOf(ClientConnection bl) {
        return bl.beatInterval;
    }
    public static int readTimeoutMarginOf(ClientConnection bl) {
        return bl.readTimeoutMargin;
    }
    public static void infoVia(ClientConnection bl, String value) {
        bl.logInfo(value);
    }
    public static MessageQueue outQueueOf(ClientConnection bl) {
        return bl.outQueue;
    }
    public static void setBeatInterval(ClientConnection bl, int beatInterval) {
        bl.beatInterval = beatInterval;
    }
    /**
     * The endpoint stored here is the one stopThreads and close() later close.
     */
    public static void setConnection(ClientConnection bl, SocketEndPoint connection) {
        bl.connection = connection;
    }
    public static PrefixedMonitor senderMetricsOf() {
        return senderMetrics;
    }
    public static ChannelMux listenerOf(ClientConnection bl) {
        return bl.listener;
    }
    public static PayloadEncoder encoderOf(ClientConnection bl) {
        return bl.encoder;
    }
}
