package poker.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

/**
 * Creates a ClassLoader that can load classes from a local jar file, which is
 * kept synchronized to a remote resources jar.
 */
public class ExtClassLoaderFactory {
    private final Properties extProps = new Properties();
    private final URL jarUrl;
    
    public ExtClassLoaderFactory() {
        loadProperties("ext-resources.properties");
        jarUrl = buildJarUrl();
    }

    /**
     * Without a configured jar this returns the context loader unchanged; otherwise the remote jar
     * is synced first, then used as a child of it.
     */
    public ClassLoader getClassLoader() {
        ClassLoader classLoader = Thread.currentThread()
                .getContextClassLoader();
        if (jarUrl != null) {
            syncRemoteJar();
            classLoader = new URLClassLoader(new URL[] { jarUrl },
                    classLoader);
        }
        return classLoader;
    }
    
    /*
     * Look for a properties file with name resName,
     * load any found properties into extProps,
     * and set appropriate default values.
     */
    private void loadProperties(String resName) {
        File propertiesFile = new File(resName);
        // With no properties file, extProps stays empty, buildJarUrl finds no jar name and the URL
        // is null.
        if (! propertiesFile.exists()) {
            // file does not exist, do not set jarUrl
            return;
        }
        try (InputStream inStr = new FileInputStream(propertiesFile)) {
            extProps.load(inStr);
        } catch (IOException e) {
            System.err.println(
                    "IOException when reading "+resName+": "+e);
            // Cleared on a read error so half-loaded values cannot produce a jar URL.
            extProps.clear();
            return;
        }
        // check for required properties, set defaults
        if (extProps.getProperty("ext-resources.jar.name", "")
                .length() == 0) {
            // Empty or missing names fall back to ext-resources.jar in the working directory.
            extProps.setProperty("ext-resources.jar.name", "ext-resources.jar");
        }
        if (extProps.getProperty("ext-resources.location", "")
                .length() == 0) {
            extProps.setProperty("ext-resources.location", System.getProperty(
                    "user.dir"));
        }
    }
    
    /*
     * Create the extension jar URL, if properties were set.
     */
    private URL buildJarUrl() {
        String jarName = extProps.getProperty("ext-resources.jar.name");
        if (jarName == null) {
            return null;
        }
        String jarSpec = extProps.getProperty("ext-resources.location")+"/"
                + jarName;
        URL url = null;
        try {
            // A file URL with an empty host, e.g. location /opt/app gives
            // file:/opt/app/ext-resources.jar.
            url = new URL("file", "", jarSpec);
        } catch (MalformedURLException e) {
            System.err.println("Unable to create ext classpath: "+jarSpec);
            e.printStackTrace();
        }
        return url;
    }
    
    private void syncRemoteJar() {
        try {
            String providerName = extProps
                    .getProperty("ext-resources.provider");
            // A missing remote URL makes the URL constructor throw MalformedURLException, an
            // IOException, so it is only logged and the local jar is still used.
            URL baseUrl = new URL(extProps.getProperty("ext-resources.remote.url"));
            FileSyncer syncer = new FileSyncer(providerName, jarUrl, baseUrl);
            syncer.sync();
        } catch (IOException e) {
            System.err.println("Sync failed, check property"
                    +" ext-resources.remote.url: "
                    +e);
        }
    }
}
