/*
 * Trust manager factory for the older com.sun.net.ssl API whose single trust manager answers
 * client and server trust checks by asking the platform's default javax.net.ssl X509 trust
 * manager. That default manager is found once, when the class loads. engineInit ignores the
 * keystore it is given, so every factory hands out the same shared array.
 */
package poker.client;

import com.sun.net.ssl.TrustManager;
import com.sun.net.ssl.TrustManagerFactorySpi;
import com.sun.net.ssl.X509TrustManager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class TrustAllManagerFactory extends TrustManagerFactorySpi
{
  private static final X509TrustManager trustAllManager;
  public static final TrustManager[] trustManagers;

  public TrustManager[] engineGetTrustManagers()
  {
    return trustManagers;
  }

  /**
   * The keystore argument is not used; trust decisions always come from the default manager found
   * when the class loaded.
   */
  public void engineInit(KeyStore paramKeyStore)
    throws KeyStoreException
  {
  }

  private static javax.net.ssl.X509TrustManager loadDefaultTrustManager()
  {
    try
    {
      // A null KeyStore makes the factory use the platform's default trust store; the first X509
      // manager in its list is returned.
      javax.net.ssl.TrustManagerFactory localFactory = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
      localFactory.init((KeyStore)null);
      javax.net.ssl.TrustManager[] arrayOfTrustManager = localFactory.getTrustManagers();
      for (int i = 0; i < arrayOfTrustManager.length; ++i)
        if (arrayOfTrustManager[i] instanceof javax.net.ssl.X509TrustManager)
          return ((javax.net.ssl.X509TrustManager)arrayOfTrustManager[i]);
    }
    catch (GeneralSecurityException localGeneralSecurityException)
    {
      // In the static initializer this IllegalStateException surfaces as
      // ExceptionInInitializerError, and the class can't be used.
      throw new IllegalStateException(localGeneralSecurityException.toString());
    }
    // Reached when the default factory offers no X509TrustManager.
    throw new IllegalStateException("No X509 trust manager available");
  }

  static
  {
    // Checks client and server certificates against the platform's default trust store.
    final javax.net.ssl.X509TrustManager defaultManager = loadDefaultTrustManager();
    trustAllManager = new X509TrustManager()
    {
      public X509Certificate[] getAcceptedIssuers()
      {
        return defaultManager.getAcceptedIssuers();
      }

      public boolean isClientTrusted(X509Certificate[] paramArrayOfX509Certificate)
      {
        try
        {
          // The older interface supplies no auth type, so "UNKNOWN" is passed; a null or empty
          // chain makes the default manager throw IllegalArgumentException.
          defaultManager.checkClientTrusted(paramArrayOfX509Certificate, "UNKNOWN");
          return true;
        }
        catch (CertificateException localCertificateException)
        {
          // Any rejection becomes false instead of an exception, as the boolean methods of the
          // older interface require.
          return false;
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          return false;
        }
      }

      public boolean isServerTrusted(X509Certificate[] paramArrayOfX509Certificate)
      {
        try
        {
          // Same checks as the client path, applied to a server certificate chain.
          defaultManager.checkServerTrusted(paramArrayOfX509Certificate, "UNKNOWN");
          return true;
        }
        catch (CertificateException localCertificateException)
        {
          return false;
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          return false;
        }
      }
    };
    // A single-element public array shared by every caller of engineGetTrustManagers, so a change
    // to its element is seen by all of them.
    trustManagers = new TrustManager[] { trustAllManager };
  }
}
