/*
 * SSLSocketFactory that builds an SSL context whose trust managers come from a keystore, then
 * forwards every socket and cipher-suite call to that context's factory. The keystore is loaded
 * once per class and shared by all instances. The static block registers a protocol handler
 * package when the class loads, before any instance exists. loadTrustStore tries three keystore
 * locations in turn and stops at the first that opens.
 */
package poker.client;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrustingSslSocketFactory extends SSLSocketFactory {

  private static final Log log = LogFactory.getLog(TrustingSslSocketFactory.class);

  /**
   * Socket factory of the SSL context built in the constructor; every createSocket and
   * cipher-suite method forwards to it unchanged.
   */
  private SSLSocketFactory delegate;

  /**
   * Loaded by the first constructor call that finds it null, then reused by later instances.
   */
  private static KeyStoreFile trustStore = null;

  static {
    ProtocolHandlerRegistry.addProtocolHandlerPackage("com.sun.net.ssl.internal.www.protocol");
  }

  public TrustingSslSocketFactory() {
    try {
      SSLContext ctx = SSLContext.getInstance("SSL");
      if (trustStore == null) {
        // only load trustStore if necessary
        trustStore = loadTrustStore();
      }
      // Trust managers are built from the keystore inside trustStore, using the SunX509 algorithm
      // from the SunJSSE provider. The null key managers and null random source passed to init
      // leave those to the context's defaults.
      TrustManagerFactory factory = TrustManagerFactory.getInstance("SunX509",
          "SunJSSE");
      factory.init(trustStore.getKeyStore());

      ctx.init(null, factory.getTrustManagers(), null);
      // Any caught exception is logged and rethrown, so no instance is left without a delegate.
      delegate = ctx.getSocketFactory();
    } catch (KeyStoreException e) {
      log.error(e);
      throw new IllegalStateException(e);
    } catch (NoSuchAlgorithmException e) {
      log.error(e);
      throw new IllegalStateException(e);
    } catch (NoSuchProviderException e) {
      log.error(e);
      throw new IllegalStateException(e);
    } catch (KeyManagementException e) {
      log.error(e);
      throw new IllegalStateException(e);
    }
  }

  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return delegate.createSocket(host, port);
  }

  public Socket createSocket(String host, int port, InetAddress local, int lport) throws IOException, UnknownHostException {
    return delegate.createSocket(host, port, local, lport);
  }

  public Socket createSocket(InetAddress host, int port) throws IOException {
    return delegate.createSocket(host, port);
  }

  public Socket createSocket(InetAddress client, int cport, InetAddress server, int sport) throws IOException {
    return delegate.createSocket(client, cport, server, sport);
  }

  public Socket createSocket(Socket sock, String host, int port, boolean autoClose) throws IOException {
    return delegate.createSocket(sock, host, port, autoClose);
  }

  public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  /**
   * Tries a keystore named kz1 and then /truststore, both resolved with this class, and last a
   * plain truststore path without it. All three use the same fixed password. Each failure is
   * logged before the next location is tried, and null is returned if all three fail.
   */
  private KeyStoreFile loadTrustStore() {
    KeyStoreFile store = null;
    char[] hackPassword = {
        'P', 'A', 'S', 'S', 'W', 'O', 'R', 'D'
    };

    try {
      store = new KeyStoreFile("kz1", hackPassword, true, this.getClass());
    } catch (KeyStoreFileException e) {
      log.warn("Could not init keystore, trying another location...");
      try {
        store = new KeyStoreFile("/truststore", hackPassword, true,
            this.getClass());
      } catch (KeyStoreFileException ee) {
        log.warn("Could not init keystore, trying another location...");
        try {
          store = new KeyStoreFile("truststore", hackPassword);
        } catch (KeyStoreFileException eee) {
          log.error("Could not init keystore.");
          store = null;
        }
      }
    }
    return store;
  }
}
