package poker.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class SslAwareSocketFactory extends SocketFactory {

    // SSL enabled?
    private static boolean sslEnabled = false;

    // SSL factory
    private static SSLSocketFactory sslFactory = null;

    // My own instance
    private static SocketFactory me = null;

    /**
     * {@inheritDoc}
     */
    public Socket createSocket(final String host, final int port)
        throws IOException, UnknownHostException {
        if (isSslEnabled()) {
            return getSslFactory().createSocket(host, port);
        }

        return new Socket(host, port);
    }

    /**
     * {@inheritDoc}
     */
    public Socket createSocket(final String host, final int port,
        final InetAddress localHost, final int localPort) throws IOException,
        UnknownHostException {
        if (isSslEnabled()) {
            return getSslFactory().createSocket(host, port, localHost, localPort);
        }

        return new Socket(host, port, localHost, localPort);
    }

    /**
     * {@inheritDoc}
     */
    public Socket createSocket(final InetAddress host, final int port)
        throws IOException {
        if (isSslEnabled()) {
            return getSslFactory().createSocket(host, port);
        }

        return new Socket(host, port);
    }

    /**
     * {@inheritDoc}
     */
    public Socket createSocket(final InetAddress address, final int port,
        final InetAddress localAddress, final int localPort) throws IOException {
        if (isSslEnabled()) {
            return getSslFactory().createSocket(address, port, localAddress, localPort);
        }

        return new Socket(address, port, localAddress, localPort);
    }

    private SSLSocketFactory getSslFactory() {
        if (sslFactory == null) {
            // Create SSL instance
            try {
                sslFactory = SslContexts.getSslContext().getSocketFactory();
            } catch (final GeneralSecurityException e) {
                throw new RuntimeException(new StringBuffer("could not create SSL socket: ").append(e).toString());
            }
        }

        return sslFactory;
    }

    /**
     * Returns the singleton instance
     * 
     * @return the singleton instance
     */
    public static SocketFactory getInstance() {
        if (me == null) {
            me = new SslAwareSocketFactory();
        }

        return me;
    }

    /**
     * Reports whether SSL is enabled. Subsequent calls to createSocket() will use this
     * flag to decide if it can create an SSL socket
     * 
     * @return true if SSL is enabled
     */
    public static boolean isSslEnabled() {
        return sslEnabled;
    }

    /**
     * Enables or disables SSL
     * 
     * @param b
     *            if true then later calls to createSocket() return SSL based
     *            sockets, if false, calls to createSocket() return plain
     *            sockets. Default is false.
     */
    public static void setSslEnabled(final boolean b) {
        sslEnabled = b;
    }
}
