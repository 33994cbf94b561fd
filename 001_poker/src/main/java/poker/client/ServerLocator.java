package poker.client;

import java.io.IOException;
import java.util.Properties;

/** uses HttpPropertiesLoader to retrieve location of server.
 * Follows referals, and errors out if the server redirects to its own HTTP port.
 * Produces a set of properties from server, or throws exception.
 *  
 */
public class ServerLocator {

	/** This object retains state from connection procedure
	 */ 
	public static HostAddress mainConnection = null;

	/** getMainConnection method.
	 * @return mainConnection.
	 * @see #mainConnection
	 */
	public static HostAddress getMainConnection() {
		return mainConnection;
	}

	/** connectToServer method.
	 * Locates the main server via properties and records its address.
	 * @param serverAddress
	 * @param skinId
	 * @return Properties
	 * @throws IOException
	 */
	public static Properties connectToServer(final String serverAddress, final String skinId) throws IOException {
		Properties properties = null;
		String serverName = serverAddress;
		String portString;
		String skinString = "";

		if (skinId != null) {
			skinString = "?skinId=" + skinId;
		}
		int httpPort = ServerHttpPort.getHttpPort();
		portString = Integer.toString(httpPort);

		// Allows at most 5 fetches: the check runs before each one, and the sixth pass throws.
		int maxTries = 5;
		String serverString;

		while (true) {
			if (maxTries-- == 0) {
				throw new IOException("Failed to locate server: to many attemts");
			}
			serverString = serverName + ":" + portString;
			HttpPropertiesLoader loader = new HttpPropertiesLoader(serverString);
			properties = loader.fetchProperties("/connect" + skinString);
			// A reply without REFERAL, or one naming the current server (ignoring case), ends the
			// chain. Any other name is fetched next.
			String locationString = properties.getProperty("REFERAL", serverName);
			if (serverName.equalsIgnoreCase(locationString)) {
				break;
			} else {
				serverName = locationString;
			}
		}

		// SERVER and PORT are read from the last reply in the chain.
		serverName = properties.getProperty("SERVER");
		portString = properties.getProperty("PORT");

		if (serverName == null || portString == null) {
			throw new IOException("Failed to open main channel: properties missing");
		}

		int port;
		try {
			Integer intPort = new Integer(portString);
			port = intPort.intValue();
		} catch (NumberFormatException nfe) {
			throw new IOException("Failed to open main channel: invalid port format: " + portString);
		}
		// Rejects a main port equal to the HTTP port used for discovery.
		if (port == httpPort) {
			throw new IOException("Redirection no allowed: " + serverString);
		}
		// Set only on success, so a failed attempt leaves the previous address in place.
		mainConnection = new HostAddress(serverName, port);
		return properties;
	}

}
