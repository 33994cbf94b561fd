/*
 * Drains the connection's shared outbound queue on its own thread and writes each packet to the
 * socket in the format for its type. Beat echoes, disconnect requests and acks end the connection
 * or keep it alive, and data packets are sent with an address prefix and a length field. An I/O
 * error calls reconnectVia unless stopped.
 */
package poker.client;

import java.io.DataOutputStream;
import java.io.IOException;

import applicationframework.util.ThreadUtil;

public class Sender implements Runnable {
    private final ClientConnection bl;
    private DataOutputStream output;
    private Thread thread;
    private volatile boolean stopped;

    public Sender(ClientConnection bl, DataOutputStream output) {
        this.bl = bl;
        this.output = output;
        this.stopped = false;
    }
    public void run() {
        thread = Thread.currentThread();

        try {
            while (!stopped) {
                // Blocks up to one hour for the first packet, then drains the rest without waiting
                // and flushes once per batch; a null result just leads to another wait.
                Packet pkt = ClientConnection.outQueueOf(bl).pollWithTimeout(3600L * 1000L);
                while (!stopped && pkt != null) {
                    sendPacket(pkt);
                    pkt = ClientConnection.outQueueOf(bl).poll();
                }
                pkt = null;
                output.flush();
            }
        } catch (IOException ex) {
            ClientConnection.infoVia(bl, "Sender: error: " + ex);
            if (!stopped) {
                ClientConnection.reconnectVia(bl);
            }
        }
    }
    public void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }
    private void sendPacket(Packet pkt) throws IOException {
        switch (pkt.getType()) {
            case -66:
                output.writeByte(-66);
                // The beat's data is the single byte echoed from the server.
                ClientConnection.infoVia(bl, "sending: BEAT [" + pkt.getData()[0] + "]");
                ClientConnection.senderMetricsOf().onFirst("ClientConnection", "TK_BEAT");
                output.write(pkt.getData());
                break;
            case 32:
                output.writeByte(32);
                ClientConnection.infoVia(bl, "sending: DISCONNECT");
                ClientConnection.senderMetricsOf().onFirst("ClientConnection", "TK_DISCONNECT");
                try {
                    output.flush();
                    // After the disconnect is flushed, it pauses half a second before stopVia ends
                    // the connection.
                    ThreadUtil.sleepQuietly(500L);
                } catch (IOException ex) {
                    ClientConnection.errorVia(bl, "Flushing output stream before shutdown caused an " +
                                                      "IOException", ex);
                }
                ClientConnection.stopVia(bl);
                break;
            case 39:
                output.writeByte(39);
                ClientConnection.infoVia(bl, "sending: DISCONNECT_ACK");
                ClientConnection.senderMetricsOf().onFirst("ClientConnection", "TK_DISCONNECT_ACK");
                // State 4 is set before the ack is flushed and the connection is stopped.
                ClientConnection.forceState(bl, 4);
                try {
                    output.flush();
                } catch (IOException ex) {
                    ClientConnection.errorVia(bl, "Flushing output stream before shutdown caused an " +
                                                      "IOException", ex);
                }
                ClientConnection.stopVia(bl);
                break;
            case -52:
                // A data packet is sent with token -51, then the encoder's address bytes, then a
                // length field, then the payload.
                output.writeByte(-51);
                ClientConnection.infoVia(bl, "sending: ADDR_PACKET");
                ClientConnection.senderMetricsOf().onFirst("ClientConnection", "TK_PACKET");
                byte[] addr = ClientConnection.encoderOf(bl).serialize(pkt);
                byte[] data = pkt.getData();
                output.write(addr);
                // The length counts the token, address, length field and payload; for example, a
                // 6-byte address and 10 bytes of data give 1 + 6 + 4 + 10 = 21.
                output.writeInt(1/* token */ + addr.length
                    + 4/* length field */ + data.length);
                output.write(data);

                break;
            default:
                // Only the type byte is written, without any data.
                output.writeByte(pkt.getType());
                ClientConnection.infoVia(bl, "sender: unexpected token: " + pkt);
                ClientConnection.senderMetricsOf().onFirst("ClientConnection", "<unexpected token>"
                    + ": " + pkt.getType());
                break;
        }
    }
}
