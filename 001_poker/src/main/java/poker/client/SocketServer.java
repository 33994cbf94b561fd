package poker.client;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves hand histories to connected clients over an SSL server socket.
 */
public final class SocketServer implements MessageListener
{
    /**
     * The logger class.
     */
    private static final Log LOG = LogFactory.getLog(SocketServer.class);


    /**
     * The singleton.
     */

    private static SocketServer instance = null;


    /**
     * The SSLServerSocket which the server accept clients on.
     */
    private VerifyingSslServer serverSocket = null;


    /**
     * The thread accepting and serving clients.
     */
    private SocketAcceptor acceptorThread = null;



    /**
     * Both stores are loaded once by initKeyStores and kept for every later start.
     */
    private KeyStoreFile keyStore = null;
    private KeyStoreFile trustStore = null;


    /**
     * True if the server is running, false otherwise
     */
    private boolean running;



    /**
     * Lazily creates the single server. The method is synchronized, so two first callers cannot
     * create two instances.
     */
    public static final synchronized SocketServer getInstance()
    {
        if (instance == null)
        {
            instance = new SocketServer();
        }
        return instance;
    }



    /**
     * Reads the port number from client settings. Defaults to 5432.
     *
     * @return the port, 5432 if the setting could not be parsed
     */
    private int readPort()
    {
        // The default is 5432. A setting that does not parse also yields the default.
        String port = ClientSettings.getInstance().
                getString("HANDHISTORY_SOCKET_PORT", String.valueOf(5432));
        int realPort = 5432;
        try
        {
            realPort = Integer.parseInt(port);
        }
        catch (NumberFormatException nfe)
        {
            // realPort still holds the default here, so the log reports it as the fallback port.
            LOG.debug("Could not parse HANDHISTORY_SOCKET_PORT, will fallback" +
                    " to " + realPort);
        }
        return realPort;
    }



    /**
     * Inits key stores.
     *
     * @return true if the initialization succeeded, otherwise false.
     */
    private boolean initKeyStores()
    {
        boolean initOk = true;
        // Runs while either store is unset. After a failure a store may stay null, so
        // the next start retries.
        if (keyStore == null || trustStore == null)
        {
            char[] pwd = "KEYSTORE_PASSWORD".toCharArray();
            try
            {
                // The first attempt loads the stores named "qz1" and "kz1" relative to this class.
                // Both stores use the same password.
                keyStore = new KeyStoreFile("qz1", pwd, true, SocketServer.class);
                trustStore = new KeyStoreFile("kz1", pwd, true, SocketServer.class);
            }
            catch (KeyStoreFileException ksfe1)
            {
                // Fall back to loading the stores by name
                try
                {
                    // Runs only if the first attempt throws, and tries the stores named "keystore"
                    // and "truststore" instead.
                    keyStore = new KeyStoreFile("keystore", pwd);
                    trustStore = new KeyStoreFile("truststore", pwd);
                }
                catch (KeyStoreFileException ksfe2)
                {
                    LOG.error("Could not init keystores", ksfe2);
                    initOk = false;
                }
            }

        }
        return initOk;
    }



    /**
     * Starts the server.
     *
     */
    public void start()
    {
        int port = readPort();
        // A changed port setting restarts the server, which is then rebound on the new port.
        if (running == true  &&  serverSocket.getLocalPort() != port)
        {
            LOG.debug("Current port : " + serverSocket.getLocalPort());
            stop();
        }
        if (running == false)
        {
            LOG.debug("Start socket on port " + port);
            // If the key stores fail to load, the server stays stopped and start returns quietly.
            if (initKeyStores())
            {
                try
                {
                    serverSocket = VerifyingSslServer.create(
                            keyStore.getKeyStore(),
                            trustStore.getKeyStore(),
                            port
                            );
                    // The socket is assigned before the acceptor starts, because the acceptor
                    // reads it through getServerSocket.
                    acceptorThread = new SocketAcceptor(this);
                    acceptorThread.start();
                    // running is set only after the socket and thread are up. An IOException
                    // leaves the server stopped.
                    running = true;
                }
                catch (IOException ioe)
                {
                    LOG.error(ioe);
                }
            }

        }
    }



    /**
     * Stops the running server and any open client connections.
     *
     */
    public void stop()
    {
        LOG.debug("Will stop socket");
        // Calling stop when the server is not running does nothing. The old acceptor is kept, so
        // accept still sends to it after a stop.
        if (running == true)
        {
            if (acceptorThread != null)
            {
                acceptorThread.shutdown();
            }
            running = false;
        }
    }



    /**
     * Receives a hand history and sends it to every connected client. Before the first start there
     * is no acceptor, and the string is dropped.
     */
    public synchronized void accept(String handHistoryString)
    {
        if (acceptorThread != null)
        {
            acceptorThread.sendToAll(handHistoryString);
        }
    }



    /**
     * Static accessor so that SocketAcceptor can reach the private socket of its owner.
     */
    public static VerifyingSslServer getServerSocket(SocketServer s)
    {
        return s.serverSocket;
    }



    public static Log getLog()
    {
        return LOG;
    }



}
