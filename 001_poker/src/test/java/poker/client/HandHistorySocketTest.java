/*
 * Starts the hand-history socket server on a free port and opens two TLS connections to it. The
 * first sends only zero bytes and reads until the server drops it. The second sends the alias
 * "hhcl1" followed by an RSA signature made with that alias's key from a PKCS12 resource. A
 * HandHistorySocketLogger bound to the same server singleton then gets a table event and resends a
 * line until the accepted client reads it back with the table name in front. The server singleton
 * is stopped after each test.
 */
package poker.client;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Test;

/**
 * A local client that signs in with the key of alias "hhcl1" gets each hand-history line; a wrong signature is refused.
 */
public class HandHistorySocketTest
{
    @After
    public void tearDown()
    {
        SocketServer.getInstance().stop();
    }

    @Test(timeout = 20000)
    public void linesReachTheVerifiedClient() throws Exception
    {
        // A free port is found by binding to port 0, noting the port the system picked and closing
        // the socket again, so the server can bind that port next.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // The enabled flag and the port are set in the settings before start() is called.
        ClientSettings.getInstance().setString("HANDHISTORY_SOCKET_ENABLED", "true");
        ClientSettings.getInstance().setString("HANDHISTORY_SOCKET_PORT", String.valueOf(port));
        SocketServer.getInstance().start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(getClass().getResourceAsStream("hhclient.p12"), "KEYSTORE_PASSWORD".toCharArray());
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign((PrivateKey) keys.getKey("hhcl1", "KEYSTORE_PASSWORD".toCharArray()));
        SSLContext ssl = SSLContext.getInstance("TLS");
        // This trust manager accepts any certificate chain, so the TLS handshake completes
        // whatever certificate the server presents.
        ssl.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) {}
            public void checkServerTrusted(X509Certificate[] c, String a) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        // a client with a wrong signature is refused, and the server goes on accepting
        SSLSocket refused = (SSLSocket) ssl.getSocketFactory().createSocket("127.0.0.1", port);
        // A block of zero bytes is sent as the login; it carries no valid signature.
        refused.getOutputStream().write(new byte[133]);
        refused.getOutputStream().flush();
        try
        {
            // Blocks until the server closes the connection; end of stream returns -1 and a reset
            // throws, and the test passes either way.
            refused.getInputStream().read();
        }
        catch (IOException closedByServer)
        {
        }
        refused.close();
        SSLSocket socket = (SSLSocket) ssl.getSocketFactory().createSocket("127.0.0.1", port);
        OutputStream out = socket.getOutputStream();
        // The alias bytes and the signature go out back to back, with no separator or length
        // field; no update() came before sign(), so the signature covers empty input.
        out.write("hhcl1".getBytes());
        out.write(signer.sign());
        out.flush();

        // The event for table 7 named "Oslo" comes before the first message, so each later line
        // carries "[Oslo]" in front, as the assertion expects.
        HandHistorySocketLogger logger = new HandHistorySocketLogger(SocketServer.getInstance());
        logger.handleEvent(HandHistoryFilesTest.table(7, "Oslo"));
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // With a 200 ms read timeout, each read that gets nothing ends in SocketTimeoutException
        // and the loop sends the line again; once the server has taken the client on, a copy
        // arrives and only that first line is checked.
        socket.setSoTimeout(200);
        String line = null;
        while (line == null)
        {
            // lines sent before the server has taken the client on are not kept for it
            logger.showMessage("Game # 101");
            try
            {
                line = in.readLine();
            }
            catch (SocketTimeoutException notYet)
            {
            }
        }
        assertEquals("[Oslo]Game # 101", line);
        socket.close();
    }
}
