/*
 * Resolves a URL's path through the shared ResourceLoader and opens a connection on the resource
 * it finds. The path is tried as given, then without its leading slash. If neither form resolves,
 * or the lookup or the open throws, a FileNotFoundException carrying the path is thrown.
 */
package net.peldebex.res;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import poker.client.ResourceLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Handler
        extends URLStreamHandler {

    public static Class loggerClass;

    public Handler() {
    }

    public URLConnection openConnection(URL url)
            throws IOException {
        try {
            String s = url.getFile();
            URL url1 = ResourceLoader.getInstance().getResourceUrl(s);
            if (url1 == null && s.startsWith("/")) {
                url1 = ResourceLoader.getInstance().getResourceUrl(s.substring(1));
            }
            if (url1 != null) {
                return url1.openConnection();
            }
        } catch (Exception _ex) {
            // Any failure is logged here and then reported below as FileNotFoundException,
            // including an IOException from opening the resolved URL.
            LOG.error((new StringBuffer("Resource not found: ")).append(url).toString());
        }
        throw new FileNotFoundException(url.getFile());
    }

    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    private static final Log LOG = LogFactory.getLog(loggerClass != null ? loggerClass : (loggerClass = loadClass("net.peldebex.res.Handler")));


}
