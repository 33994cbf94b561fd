/*
 * Wraps a connected socket with a data stream for reading and a buffered data stream for writing.
 */
package poker.client;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketEndPoint {

    /** the socket used to communicate */
    private final Socket socket;

    /** stream to the socket for input */
    private final DataInputStream input;

    /** buffered stream to the socket for output */
    private final DataOutputStream output;

    public SocketEndPoint(Socket socket) throws IOException {
        super();
        if (socket == null) {
            throw new NullPointerException("socket cannot be null for an EndPoint");
        }

        this.socket = socket;
        this.input = new DataInputStream(socket.getInputStream());
        // Output is buffered in 1024 bytes, so written data reaches the socket only when the
        // buffer fills or the caller flushes.
        this.output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 1024));
    }

    public void close() throws IOException {
        // Closing the socket also closes the streams obtained from it, so input and output are
        // unusable afterwards.
        socket.close();
    }

    public DataInputStream getInput() {
        return input;
    }

    public DataOutputStream getOutput() {
        return output;
    }

    public Socket getSocket() {
        return socket;
    }

}
