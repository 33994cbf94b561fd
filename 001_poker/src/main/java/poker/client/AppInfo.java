/*
 * Singleton that serves brand text and resources through the class loader from
 * ExtClassLoaderFactory. Branding values come from two property files, loaded once on first
 * lookup, where branding.properties overrides branding.defaults. Resource lookups strip a leading
 * slash, and extension lookups try an "ext-" prefixed name first.
 */
package poker.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private static void logError(String msg) {
        System.err.println(new StringBuffer("branding error: ").append(msg).toString());
    }

    private final ClassLoader classLoader = new ExtClassLoaderFactory().getClassLoader();
    
    private Properties brandingProperties;

    private AppInfo() {
        super();
    }

    /**
     * Needs a non-empty name, since charAt(0) throws on "". Only one slash is removed, so "//a"
     * becomes "/a".
     */
    private String stripLeadingSlash(String name) {
        if (name.charAt(0) == '/') {
            return name.substring(1);
        } else {
            return name;
        }
    }

    public static String getName() {
        return getInstance().getProperty2(ThemeKey2.BRAND);
    }

    public URL getExtensionResource(String name) {
        if (name == null) {
            return null;
        }
        // For "/img/x.gif" this tries "ext-img/x.gif", then "/img/x.gif", which getResource strips
        // to "img/x.gif".
        return getResourceWithFallback(
          new StringBuffer("ext-").append(stripLeadingSlash(name)).toString(), name);
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls build the table only once. The result is cached
     * even when both files are missing or fail to load, so later calls never retry.
     */
    private synchronized Properties loadProperties() {
        if (brandingProperties == null) {
            Properties defaults = null;
            URL location = classLoader.getResource("properties/branding.defaults");

            if (location != null) {
                try (InputStream in = location.openStream()) {
                    defaults = new Properties();
                    defaults.load(in);
                }
                catch (IOException ioe) {
                    // Discards a partly loaded table so it is not used as the fallback.
                    defaults = null;
                    logError(new StringBuffer("Error loading branding.defaults: ").append(
                      ioe).toString());
                }
            }

            // Defaults act as the fallback for keys that branding.properties lacks; a null
            // defaults table means no fallback.
            brandingProperties = new Properties(defaults);
            location = classLoader.getResource("properties/branding.properties");

            if (location != null) {
                try (InputStream in = location.openStream()) {
                    brandingProperties.load(in);
                }
                catch (IOException ioe) {
                    logError(new StringBuffer("loading branding.properties caused exception: ").append(
                      ioe).toString());
                }
            }
        }
        return brandingProperties;
    }

    public String getProperty2(ThemeKey2 key) {
        // Returns null when neither file defines the key.
        return loadProperties().getProperty(key.toString());
    }

    public URL getResource(String name) {
        if (name == null) {
            return null;
        }
        return classLoader.getResource(stripLeadingSlash(name));
    }

    private URL getResourceWithFallback(String name, String defaultName) {
        URL ret = getResource(name);
        return ret == null ? getResource(defaultName) : ret;
    }

    public static String getSubtitle() {
        return getInstance().getProperty2(ThemeKey2.SKIN);
    }
}
