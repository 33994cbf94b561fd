package poker.client;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a server socket class that can be used for a
 * secure client server environment.
 * This class creates a SSL server socket and provides
 * a method to check the authenticity of the clients connecting to it.
 * 
 * Only connections from localhost are checked. A connecting client sends
 * a five-byte certificate alias followed by a 128-byte digital signature.
 * Based on the alias, the public key is obtained from the trust store
 * and used to verify the signature.
 */
public final class VerifyingSslServer {

    private static final Log log = LogFactory.getLog(VerifyingSslServer.class);

    private SSLServerSocket serverSocket;

	/**
	 **********************************************************************
	 * Key store to hold certificates.
	 **********************************************************************
	 */
	private KeyStore keyStore;

	/**
	 **********************************************************************
	 * Store containing trusted certificates.
	 **********************************************************************
	 */
	private KeyStore trustStore;

	/**
	 **********************************************************************
	 * Constructor for a verifying ssl TCP server.
	 * @param keystore The keystore containing certificates and private
	 *                 keys.
	 * @param trustStore Stores certificates that can be trusted.
	 **********************************************************************
	 */
	private VerifyingSslServer( KeyStore keystore, KeyStore trustStore )
              throws IOException {
		this.keyStore = keystore;
		this.trustStore = trustStore;
	}

   /**
    * Accepts a client connection and checks that it is trusted via a security certificate.
    * If the connection is not verified it is closed and null is returned, which the acceptor skips.
    *
    * @return The client socket connection, or null if there is no server socket or the client was refused.
    * @exception IOException if an I/O error occurs when waiting for a connection.
    * @exception SecurityException if a security manager exists and its checkAccept method doesn't allow the operation.
    */
	public SSLSocket acceptVerified() throws IOException {
		SSLSocket socket = null;
		if( serverSocket != null ) {
			try {
                 log.debug(" accept method");
                 socket = ( SSLSocket )serverSocket.accept();
                 if( !this.isAccepted( socket ) ) {
                        socket.close();
                        socket = null;
                 }
             } catch( IOException e ) {
                 if( socket != null ) {
                     socket.close();
                 }
                throw e;
             }
		}
		return socket;
	}
    
	/**
	 **********************************************************************
	 * Checks if the incoming InetAddress is localhost.
	 * 
	 * @param addr The incoming InetAddress in the form of bytes.
	 * @return true if it is a localhost server.
	 **********************************************************************
	 */
	private final boolean isLocalhost( byte[] addr ) {
		byte[] localhost = new byte[4];
		localhost[0] = 127;
		localhost[3] = 1;
		
        for ( int i = 0; i < addr.length; i++ ) {
			if( localhost[i] != addr[i] ) {
				return false;
			}
        }
		
        return true;
	}  

    /**
    * Closes this server socket.
    * Any thread currently blocked in {@link #acceptVerified()} will throw a <code>SocketException</code>.
    *
    * @exception IOException if an I/O error occurs when closing the socket.
    */
	public void close() throws IOException {
        log.debug("sslServerSocket");
        if( serverSocket != null ) {
			serverSocket.close();
		}
	}
	/**
	 **********************************************************************
	 * Creates the SSL server socket.
	 * @param port The port to be created with.
	 **********************************************************************
	 */
	private final void createServerSocket(int port) {
		try {
			SSLContext sslContext = SSLContext.getInstance( "SSL" );
			KeyManagerFactory keyManagerFactory =
				KeyManagerFactory.getInstance( "SunX509" );
			char[] pass = "KEYSTORE_PASSWORD".toCharArray();
			keyManagerFactory.init( keyStore, pass );

			TrustManagerFactory trustManagerFactory =
				TrustManagerFactory.getInstance( "SunX509", "SunJSSE" );

			trustManagerFactory.init( trustStore );

			sslContext.init( keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(), null );
		    
			SSLServerSocketFactory sslServerSocketFactory =
				sslContext.getServerSocketFactory();

			serverSocket = (SSLServerSocket) sslServerSocketFactory
								.createServerSocket(port);
		
		} catch( NoSuchAlgorithmException e ) {
            log.error(e);

		} catch( KeyStoreException e ) {
            log.error(e);

		} catch( KeyManagementException e ) {
            log.error(e);

		} catch( IOException e ) {
            log.error(e);

        } catch( NoSuchProviderException e ) {
            log.error(e);
        } catch(  UnrecoverableKeyException e ) {
            log.error(e);
    }
		
	}    
	/**
	 **********************************************************************
	 * Static method for creating a secure server.
	 * @param keyStore The key store containing certificate and private key.
	 * @param trustStore The trusted certificates.
	 * @param port The port to create the server for.   
	 **********************************************************************
	 */
	public static final VerifyingSslServer create( KeyStore keyStore,
			KeyStore trustStore, int port ) throws IOException {
		
		VerifyingSslServer sslHost =
			new VerifyingSslServer( keyStore, trustStore );
        
		sslHost.createServerSocket( port );
        
		return sslHost;
	}
	/**
	 * @return the local port, or -1 if there is no server socket
	 */
	public int getLocalPort() {
		if( serverSocket != null ) {
			return serverSocket.getLocalPort();
		}
		return -1;
	}
	/**
	 **********************************************************************
	 * Checks the trusted store for the given alias.
	 * 
	 * @param alias keystore alias.
	 * @return the public key if found, null otherwise.
	 **********************************************************************
	 */
	private final PublicKey getPublicKey(String alias ) {
		PublicKey publicKey = null;
        Certificate certificate = null;
		try {
			if( trustStore.containsAlias( alias ) ) {
				certificate = trustStore.getCertificate( alias );
				publicKey = certificate.getPublicKey();
            }
        } catch( KeyStoreException e ) {
			log.debug( e.getMessage() );
        }
		return publicKey;
	} 
    /**
    * Tests whether no server socket was created.
    *
    * @return <code>true</code> if there is no server socket, false otherwise.
    */
	public boolean isClosed() {
        return serverSocket == null;
    }
	/**
	 **********************************************************************
	 * Read from a socket input stream and verify the connecting users
	 * digital signature.
	 *
	 * @param socket The socket to read from.
	 * @return The result of the signature verification.
	 **********************************************************************
	 */
	private final boolean readAndVerify( SSLSocket socket ) {
		final int SIGNATURE_LENGTH = 128;
		final int ALIAS_LENGTH = 5;
        boolean result = false;
        byte[] signature = new byte[SIGNATURE_LENGTH];
        byte[] aliasBytes = new byte[ALIAS_LENGTH];
        log.debug( " verify method" +
                         " Signature length :" + signature.length +
                         " , alias length:" + aliasBytes.length );
  
        InputStream inputStream = null;
	      try {
			inputStream = socket.getInputStream();
			int read = 0;
			int bytesRead = 0;
			boolean readingSignature = false;
			while( ( read = inputStream.read() ) != -1 ) {
				if( readingSignature ) {
					signature[bytesRead++] = 
						new Integer( read ).byteValue();
					if( bytesRead == SIGNATURE_LENGTH ) {
						break;
					}
				} else {
					aliasBytes[bytesRead++] =
						new Integer( read ).byteValue();
				}
				if( ( readingSignature == false ) && 
					( bytesRead == ALIAS_LENGTH ) ) {
					bytesRead = 0;
					readingSignature = true;
				}	
			}

			String alias = new String( aliasBytes );
			log.debug( "Alias = " + alias );

			result = verify( signature, alias );
		 } catch( IOException e ) {
              log.error(e);
        }  
		return result;
	}
	/**
	 **********************************************************************
	 * Checks if the incoming SSL request is accepted by the server.
	 * Only connections from localhost are read: the digital signature
	 * sent by the client is verified with the public key of the
	 * certificate named by the client's alias.
	 * 
	 * @param socket The socket to read from
	 * @return true if the signature is valid.
	 **********************************************************************
	 */
	private final boolean isAccepted( SSLSocket socket ) {
		boolean result = false;
 		log.debug("Connect attempted from host: " +
              socket.getInetAddress() );
		if( isLocalhost( socket.getInetAddress().getAddress() ) ) {
			result = readAndVerify( socket );
			log.debug("Connection accepted : " + result);
		}

		return result;
	}

	/**
	 **********************************************************************
	 * Verify the incoming signature.
	 *
	 * @param byteArray The client's digital signature.
	 * @param alias The client's alias.
	 * @return true if the signature verifies.
	 **********************************************************************
	 */
	private final boolean verify( byte[] byteArray, String alias ) {
		boolean result = false;
        try {
			PublicKey publicKey = getPublicKey( alias );
			if( publicKey != null ) {
                Signature signature = Signature.getInstance( "SHA1withRSA" );
                signature.initVerify( publicKey );
                result = signature.verify( byteArray );
			} else {
				log.debug( "Could not find a certificate for alias : " +
					 alias );
			}
		} catch ( InvalidKeyException e ) {
  			log.error( e );

        } catch ( NoSuchAlgorithmException e ) {
  			log.error( e );

        } catch ( SignatureException e ) {
  			log.error( e );
		}	
		return result;
	}
}
