/*
 * Reads the server HTTP port from the pokerserver.http.port system property, and falls back to
 * 12001 when the property is absent, not a number or negative. For example, "8080" gives 8080,
 * "-5" gives 12001 and "0" stays 0.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerHttpPort
{
    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the static initializer
     * can call it.
     */
    public static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    private static final Log log;
    public static Class cachedClass;
    
    public static int getHttpPort() {
        int n = -1;
        final String property = System.getProperty("pokerserver.http.port");
        try {
            if (property != null) {
                n = Integer.parseInt(property);
            }
        }
        catch (Exception ex) {
            // An unparsable value is only logged; n stays -1 and the default below applies.
            ServerHttpPort.log.error("The property <pokerserver.http.port> is not a number.");
        }
        if (n < 0) {
            n = 12001;
        }
        return n;
    }
    
    static {
        // The logger is named after the class found under "poker.client.ServerHttpPort", and the class lookup is
        // cached in cachedClass.
        log = LogFactory.getLog((ServerHttpPort.cachedClass != null) ? ServerHttpPort.cachedClass : (ServerHttpPort.cachedClass = loadClass("poker.client.ServerHttpPort")));
    }
}
