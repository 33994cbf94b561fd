/*
 * Lazily builds one TLS SSLContext whose key managers come from a JKS key store loaded from a
 * classpath resource. getSslContext uses double-checked locking on the volatile field, so only the
 * first successful caller builds the context. An IOException during loading is rethrown as
 * GeneralSecurityException.
 */
package poker.client;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public class SslContexts
{

	private static SSLContext createSslContext()
		throws GeneralSecurityException, IOException
	{
		KeyStore keyStore = KeyStore.getInstance("JKS");
		InputStream in = null;
		try
		{
			in = SslContexts.class.getResourceAsStream("/bogus.cert");
			// If the resource is absent, in is null and KeyStore.load initialises an empty store
			// instead of failing.
			keyStore.load(in, PASSWORD);
		}
		finally
		{
			if(in != null)
				try
				{
					in.close();
				}
				catch(IOException ioe) { }
		}

		KeyManagerFactory keyMgrFactory = KeyManagerFactory.getInstance("SunX509");
		keyMgrFactory.init(keyStore, PASSWORD);
		SSLContext sc = SSLContext.getInstance("TLS");
		// Null trust managers and a null random source let the platform defaults apply.
		sc.init(keyMgrFactory.getKeyManagers(), null, null);
		return sc;
	}

	public static SSLContext getSslContext()
		throws GeneralSecurityException
	{
	    if (sslContext == null) {
	        synchronized (SslContexts.class) {
	            if (sslContext == null)
					try
					{
						sslContext = createSslContext();
					}
					catch(IOException ioe)
					{
						throw new GeneralSecurityException((new StringBuffer("keystore failure:")).append(ioe).toString());
					}
	        }
	    }
		return sslContext;
	}

	private static final char PASSWORD[] = {
		'p', 'l', 'a', 'c', 'e', 'h', 'o', 'l', 'd', 'e', 'r'
	};
	private static volatile SSLContext sslContext = null;

}
