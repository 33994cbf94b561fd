/*
 * Runs the client's inbound side on its own thread: it first connects to the server, retrying with
 * growing randomized delays, then reads tokens from the socket until stopped. The handshake sends
 * a connect request when the listener has no name yet and a reconnect request carrying that name
 * otherwise; a successful reply supplies the name and the beat interval. Once connected, it starts
 * a Sender on the same socket and passes beat echoes and disconnect acks to it through the shared
 * outbound queue. Data packets and typed events go to the listener under the listener's lock,
 * while timeouts and stream errors call reconnectVia.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Arrays;

public class Receiver implements Runnable {
    private final ClientConnection bl;
    private Thread thread;
    /**
     * After this many failed attempts have each been followed by a wait, the next failure gives
     * up, so up to maxRetries + 1 connects are made.
     */
    private int maxRetries;
    /**
     * Volatile because stop() runs on another thread; each loop and delivery step checks it.
     */
    private volatile boolean stopped;
    /**
     * Counts beats received; it is only reported in the timeout diagnostics.
     */
    private int beatCount;
    public Receiver(ClientConnection bl, int maxRetries) {
        this.bl = bl;
        this.beatCount = 0;
        this.maxRetries = maxRetries;
        this.stopped = false;
    }
    /**
     * Returns the server's reply byte (23 on success), -1 on any I/O failure or timeout, or -13 if
     * a stop happened before the socket was opened or before the connection was installed.
     */
    private byte connectOnce() {
        SocketEndPoint s = null;
        String id = ClientConnection.listenerOf(bl).getName();

        try {
            Socket socket = null;
            synchronized (bl) {
                if (stopped) {
                    // Checked under the same lock that stop paths use, so no new socket is opened
                    // after a stop.
                    return -13;
                }
                ClientConnection.infoVia(bl, "connecting to " + ClientConnection.serverAddressOf(bl));
                socket = ClientConnection.openSocketVia(bl, ClientConnection.serverAddressOf(bl).getHost(),
                        ClientConnection.serverAddressOf(bl).getPort());
                // Handshake and beat bytes are tiny writes, and disabling Nagle sends them without
                // delay.
                socket.setTcpNoDelay(true);
            }
            s = new SocketEndPoint(socket);
            DataOutputStream output = s.getOutput();
            // The request is a fixed lead byte, then 16 and 1 for a first connect, or 17 and the
            // UTF-encoded name for a reconnect.
            output.writeByte(-98);
            if (id == null) {
                output.writeByte(16);
                output.writeByte(1);
                ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_CONNECT");
            } else {
                output.writeByte(17);
                output.writeUTF(id);
                ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_RE_CONNECT");
            }
            output.flush();
        } catch (IOException ex) {
            ClientConnection.warnVia(bl, "connect setup failed: " + ex);
            ClientConnection.closeVia(bl, s);
            ClientConnection.receiverMetricsOf().onSecond("ClientConnection", "TK_INVALID_REQ");
            return -1;
        }
        String newName = null;
        byte err;
        try {
            // The reply read is bounded by the connect timeout, so a silent server ends in the
            // InterruptedIOException branch and returns -1.
            s.getSocket().setSoTimeout(ClientConnection.connectTimeoutOf(bl));
            DataInputStream input = s.getInput();
            err = input.readByte();
            switch (err) {
                // A 23 reply carries the assigned name and the beat interval, read in that order.
                case 23:
                    newName = input.readUTF();
                    ClientConnection.setBeatInterval(bl, input.readInt());
                    break;
                case -14:
                    ClientConnection.closeVia(bl, s);
                    break;
                default:
                    String msg = "err=0x" + Integer.toHexString(err & 0xff);
                    ClientConnection.errorVia(bl, "connect error", new CodedException(msg));
                    ClientConnection.closeVia(bl, s);
                    break;
            }
        } catch (InterruptedIOException ex) {
            ClientConnection.warnVia(bl, "read: connect timed out: " + ex);
            ClientConnection.closeVia(bl, s);
            return -1;
        } catch (IOException ex) {
            ClientConnection.warnVia(bl, "read: connect failed: " + ex);
            ClientConnection.closeVia(bl, s);
            return -1;
        }
        // Rechecks stopped under the lock so that a stop during the handshake wins and the
        // connection is not installed.
        synchronized (bl) {
            if (stopped) {
                return -13;
            }
            // Only a first connect adopts the server-assigned name; a reconnect keeps the existing
            // one.
            if (id == null) {
                ClientConnection.listenerOf(bl).setName(newName);
            }
            ClientConnection.setConnection(bl, s);
            return err;
        }
    }
    /**
     * Retries connectOnce until it returns 23 or a stop happens; -13 (denied) and -14 (invalid
     * session) also force state 5 and stop the connection.
     */
    private void reconnectLoop() {
        int retryCount;
        long waitInterval;
        retryCount = 0;
        // The first wait is the base delay plus a random part below randomDelay; for example, base
        // 1000 and random 300 gives a wait between 1000 and 1299 ms.
        waitInterval = ClientConnection.baseDelayOf(bl) + (long) (Math.random() * (double) ClientConnection.randomDelayOf(bl));

        byte response;

        while (!stopped) {
            if ((response = connectOnce()) == 23) {
                return;
            }
            if (!stopped) {
                switch (response) {
                    case -13:
                        ClientConnection.infoVia(bl, "connect: denied");
                        ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_DENIED");
                        ClientConnection.forceState(bl, 5);
                        ClientConnection.stopVia(bl);
                        break;
                    case -15:
                        ClientConnection.infoVia(bl, "connect: wrong version");
                        ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_WRONG_VERSION");
                        break;
                    case -16:
                        ClientConnection.infoVia(bl, "connect: wrong magic");
                        ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_WRONG_MAGIC");
                        break;
                    case -14:
                        ClientConnection.infoVia(bl, "connect: invalid session");
                        ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_NO_SESSION");
                        ClientConnection.forceState(bl, 5);
                        ClientConnection.stopVia(bl);
                        break;
                    case -1:
                        ClientConnection.infoVia(bl, "connect: failed");
                        ClientConnection.receiverMetricsOf().onFirst("ClientConnection", "TK_INVALID_REQ");
                        break;
                    default:
                        String unknown = "connect: unknown response: " + Integer.toHexString(response & 0xff);
                        ClientConnection.infoVia(bl, unknown);
                        ClientConnection.receiverMetricsOf().onSecond("ClientConnection", unknown);
                        break;
                }
            }
            if (!stopped) {
                // With maxRetries = 2, failures 1 and 2 each sleep, and failure 3 forces state 5
                // and stops.
                if (++retryCount <= maxRetries) {
                    ClientConnection.infoVia(bl, "waiting to reconnect (" + waitInterval + " ms)");
                    try {
                        Thread.sleep(waitInterval);
                    } catch (InterruptedException ex) {
                        // An interrupt from stop() ends the sleep early and ends the loop.
                        stopped = true;
                    }
                    // Each wait grows by the increment plus a fresh random part; with base 1000,
                    // increment 500 and no random part, the waits are 1000, 1500, 2000 ms.
                    waitInterval += ClientConnection.delayIncrementOf(bl) + (long) (Math.random() * (double) ClientConnection.randomDelayOf(bl));
                } else {
                    ClientConnection.forceState(bl, 5);
                    ClientConnection.stopVia(bl);
                    return;
                }
            }
        }
    }
    /**
     * Returns early without starting a Sender if the connect phase ended in a stop. The finally
     * block runs either way, so the waiting thread is always released.
     */
    public void run() {
        int proc = 0;
        int turn = 0;
        long tstart = 0L;
        // Recorded so stop() can interrupt this thread while it sleeps between retries.
        thread = Thread.currentThread();

        try {
            reconnectLoop();
            if (stopped) {
                return;
            }

            ClientConnection.forceState(bl, 2);
        } finally {
            // wakes the thread waiting in startReceiver() once the connect phase is over
            synchronized (this) {
                this.notify();
            }
        }

        // The Sender writes to the same socket that connectOnce installed.
        ClientConnection.setSender(bl, new Sender(bl, ClientConnection.connectionOf(bl).getOutput()));
        ClientConnection.startThreadVia(bl, ClientConnection.senderOf(bl), "Sender");

        try {
            // The read timeout is one beat interval plus a margin, so a beat that never arrives
            // surfaces as InterruptedIOException and triggers a reconnect.
            int timeout = ClientConnection.beatIntervalOf(bl) + ClientConnection.readTimeoutMarginOf(bl);
            ClientConnection.infoVia(bl, "receiver: timeout set to: " + timeout
                + " (beat=" + ClientConnection.beatIntervalOf(bl) + ")");
            ClientConnection.connectionOf(bl).getSocket().setSoTimeout(timeout);
            DataInputStream input = ClientConnection.connectionOf(bl).getInput();
            byte token;
            while (!stopped) {
                // proc records which token handler was active, and turn and tstart record the loop
                // count and read start time; they are only logged when a read fails.
                proc = 1;
                turn += 1;
                tstart = System.currentTimeMillis();
                token = input.readByte();
                switch (token) {
                    case -52: {
                        proc = 21;
                        // The declared length includes the one-byte token and the four-byte length
                        // field, so 105 means a 100-byte payload; a negative result is a transport
                        // error.
                        int length = input.readInt() - 5;
                        if (length < 0) {
                            throw new CodedException("invalid packet length: " + length);
                        }
                        // the buffer grows with the bytes actually received
                        byte[] packet = new byte[Math.min(length, 8192)];
                        int off = 0;
                        int len;
                        while (!stopped) {
                            if (off >= length) {
                                /* done */
                                break;
                            }
                            if (off == packet.length) {
                                // When the buffer is full it doubles, capped at the payload
                                // length; for 20000 bytes it grows 8192, then 16384, then 20000.
                                packet = Arrays.copyOf(packet, (int) Math.min((long) length, 2L * packet.length));
                            }
                            if ((len = input.read(packet, off, packet.length - off)) == -1) {
                                /* eof reached */
                                throw new EOFException("end of stream inside packet");
                            }
                            off += len;
                        }
                        // Delivery checks stopped again under the listener's lock, so no packet is
                        // handed over after a stop, including a partly read one.
                        if (!stopped) {
                            synchronized (ClientConnection.listenerOf(bl)) {
                                if (!stopped) {
                                    ClientConnection.listenerOf(bl).handlePacket(packet);
                                }
                            }
                        }
                        break;
                    }
                    case -66: {
                        proc = 20;
                        byte[] data = new byte[1];
                        data[0] = input.readByte();
                        // The beat's one byte is echoed back at the head of the outbound queue,
                        // ahead of any queued data.
                        ClientConnection.outQueueOf(bl).enqueueFirst((byte) -66, data);
                        beatCount += 1;
                        break;
                    }
                    case 32: {
                        proc = 22;
                        ClientConnection.infoVia(bl, "received: DISCONNECT");
                        // A server disconnect is answered with an ack (39) through the Sender,
                        // which sets state 4 and stops the connection.
                        ClientConnection.outQueueOf(bl).enqueue((byte) 39, null);
                        stopped = true;
                        break;
                    }
                    case 39: {
                        proc = 23;
                        ClientConnection.infoVia(bl, "received: DISCONNECT_ACK");
                        ClientConnection.forceState(bl, 4);
                        stopped = true;
                        break;
                    }
                    case 68: {
                        // The event is an id byte and a validity byte, where only 1 counts as
                        // valid; it is marshalled and delivered like a data packet.
                        byte id = input.readByte();
                        boolean isValid = input.readByte() == 1;
                        TypedEvent evt = new TypedEvent(id, isValid);
                        byte[] pkt = Marshaller.marshal(evt, 0);
                        if (!stopped) {
                            synchronized (ClientConnection.listenerOf(bl)) {
                                if (!stopped) {
                                    ClientConnection.listenerOf(bl).handlePacket(pkt);
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        // An unknown token means the stream can no longer be parsed, so the
                        // connection is rebuilt.
                        proc = 24;
                        ClientConnection.warnVia(bl, "received: invalid token: " + Packet.toHexString(token));
                        ClientConnection.reconnectVia(bl);
                        break;
                    }
                }
            }
        } catch (InterruptedIOException ex) {
            if (!stopped) {
                ClientConnection.warnVia(bl, "receiver: timeout: " + ex.getMessage());
                ClientConnection.warnVia(bl, "proc:    " + proc);
                ClientConnection.warnVia(bl, "turn:    " + turn);
                ClientConnection.warnVia(bl, "beats:   " + beatCount);
                ClientConnection.warnVia(bl, "timeout: " + (System.currentTimeMillis() - tstart));

                ClientConnection.reconnectVia(bl);
            }
        } catch (EOFException eof) {
            if (!stopped) {
                ClientConnection.warnVia(bl, "receiver: Unexpected EOF on input stream");
                ClientConnection.warnVia(bl, "proc: " + proc);
                ClientConnection.warnVia(bl, "turn: " + turn);
                ClientConnection.reconnectVia(bl);
            }
        } catch (IOException ex) {
            if (!stopped) {
                ClientConnection.warnVia(bl, "receiver: I/O error: " + ex);
                ClientConnection.warnVia(bl, "proc: " + proc);
                ClientConnection.warnVia(bl, "turn: " + turn);
                ClientConnection.reconnectVia(bl);
            }
        } catch (CodedException ex) {
            if (!stopped) {
                ClientConnection.warnVia(bl, "receiver: transport error: " + ex.getMessage());
                ClientConnection.reconnectVia(bl);
            }
        } catch (Exception ex) {
            if (!stopped) {
                ClientConnection.errorVia(bl, "receiver: internal error", ex);
                ClientConnection.stopVia(bl);
            }
        }
    }
    /**
     * thread is null if run has not started; the flag alone then stops the work.
     */
    public void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
