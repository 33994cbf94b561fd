package poker.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * One connected client. Its own thread only reads, so that it notices when the peer closes.
 */
public class ClientConnection extends Thread
{

    /**
     * This count is shared by all connections and is not synchronized. The acceptor relies on it
     * to allow only one client at a time.
     */
    private static int activeCount = 0;

    private Socket socket;
    private BufferedReader reader;
    private PrintWriter writer;

    public ClientConnection(Socket newSocket) throws IOException
    {
        this.socket = newSocket;
        // The count is raised before the streams are opened. If opening throws, the count is never
        // decremented.
        activeCount++;

        writer = new PrintWriter(
                new BufferedWriter(
                        new OutputStreamWriter(socket.getOutputStream())
                        )
                );
        reader = new BufferedReader(
                new InputStreamReader(socket.getInputStream())
                );
        // Starts the reading thread once the streams exist.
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
        // The count drops on every call. Both the reading thread and send may close the same
        // connection, so it can be decremented twice.
        activeCount--;
        try
        {
            this.socket.close();
            // send later sees the null socket and reports the connection as closed.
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



    public static int getActiveCount()
    {
        return activeCount;
    }

    public void run()
    {
        try
        {
            String line;
            // Lines from the client are discarded. End of stream or an error ends the loop and
            // closes the connection.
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
     * Returns true when the connection is closed or the write failed, so the caller can drop it.
     * Returns false on success.
     */
    public boolean send(String handHistoryString)
    {
        if (socket != null)
        {
            writer.println(handHistoryString);
            writer.flush();
            // PrintWriter swallows IOExceptions, so checkError is the only way to detect a failed
            // write.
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


}
