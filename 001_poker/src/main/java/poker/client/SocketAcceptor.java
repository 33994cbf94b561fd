package poker.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Listens to incoming ssl connections on a server socket.<br>
 * Sends all hand histories of all completed hands to all connected clients
 *
 */
class SocketAcceptor extends Thread
{
    /** The socket server that owns this thread */
    private final SocketServer owner;
    /** True if this thread should stop */
    private volatile boolean running;
    /** List of connected clients */
    public List clients;

    /**
     * Here running == true means a stop was requested. The flag is inverted relative to its
     * comment.
     */
    public SocketAcceptor(SocketServer outer)
    {
        owner = outer;
        running = true;
        clients = new ArrayList();
    }



    /**
     * Requests the thread to stop, closes any open client connections
     * and closes the server socket.
     */
    public void shutdown()
    {
        // Sets the stop flag before closing the sockets, so the exception from the blocked accept
        // ends the loop.
        requestStop();
        synchronized (clients)
        {
            for (Iterator i=clients.iterator(); i.hasNext();)
            {
                ClientConnection.closeClient((ClientConnection) i.next());
            }
        }
        // Close the serversocket
        try
        {
            // Closing the server socket unblocks acceptVerified in run.
            SocketServer.getServerSocket(owner).close();
        }
        catch (IOException ioe)
        {
            SocketServer.getLog().error(ioe);
        }
    }



    public void run()
    {
        // If the socket was closed before this thread started, the loop never runs.
        if (SocketServer.getServerSocket(owner).isClosed()) return;
        SocketServer.getLog().debug("Listening to port: " +
                SocketServer.getServerSocket(owner).getLocalPort());
        // In this loop false means keep running. The loop ends when requestStop or an accept
        // failure sets the flag to true.
        running = false;
        while (running == false)
        {
            // Accept no new client while one is connected
            if (ClientConnection.getActiveCount() >= 1)
            {
                try
                {
                    // Polls once a second until the client count drops below 1. Only one client is
                    // served at a time.
                    sleep(1000);
                    continue;
                }
                catch (InterruptedException ie)
                {
                    // ignore
                }
            }
            try
            {
                SSLSocket incoming =
                        SocketServer.getServerSocket(owner).acceptVerified();
                // A null socket is skipped and does not count as a failure.
                if (incoming != null)
                {
                    ClientConnection client = new ClientConnection(incoming);
                    synchronized (clients)
                    {
                        clients.add(client);
                    }
                }
            }
            catch (Exception e)
            {
                // Just exit if something goes wrong
                running = true;
            }
        }
    }



    /**
     * Sends the supplied handHistoryString to all connected clients
     */
    public void sendToAll(String handHistoryString)
    {

        synchronized (clients)
        {
            for (Iterator i=clients.iterator(); i.hasNext();)
            {
                ClientConnection currentClient = (ClientConnection) i.next();
                if (currentClient.send(handHistoryString))
                {
                    // send returns true for a dead connection, which is then removed from the list.
                    i.remove();
                }
            }
        }
    }


    public void requestStop()
    {
        // true means stop, matching the loop condition in run.
        this.running = true;
    }


}
