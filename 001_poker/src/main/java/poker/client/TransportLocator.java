package poker.client;

import java.util.Properties;

/**
 * Holds one shared transport object that must implement both dt and ez, reached through
 * getService() and getManager().
 */
public abstract class TransportLocator {

    private static Object instance = null;
    public static Class accessorClass;
    public static Class serverLinkClass;

    // ------------------------------------------------------

    /**
     * Loads a <code>Class</code> by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Configures the static instance by loading the class defined by the
     * property <code>transport.impl.class</code>. Does nothing if already
     * configured.
     */
    static public synchronized void configure(Properties prop) {
        // First successful configure wins; later calls with other properties are ignored.
        if (instance != null)
            return;
        Object inst = null;
        String implClass = prop.getProperty("transport.impl.class");
        if (implClass == null)
            throw new IllegalArgumentException(
                    "properties does not define 'transport.impl.class'");
        try {
            inst = Class.forName(implClass).newInstance();
        } catch (ClassNotFoundException cnfe) {
            throw new IllegalArgumentException("class not found: " + implClass);
        } catch (InstantiationException ie) {
            throw new IllegalArgumentException("could not instantiate: "
                    + implClass);
        } catch (IllegalAccessException ae) {
            throw new IllegalArgumentException("could not instantiate: "
                    + implClass);
        }
        // Both casts are tried before anything is stored, so a class implementing only one type
        // leaves the locator unconfigured.
        Accessor accessor;
        ServerLink manager;
        try {
            accessor = (Accessor) inst; // This throws a CCE.
            manager = (ServerLink) inst; // This throws a CCE.
        } catch (ClassCastException cce) {
            throw new IllegalArgumentException(
                    implClass
                    + " does not implement "
                    + (accessorClass != null ? accessorClass: (accessorClass = loadClass("l1l1.dt")))
                    + " and " 
                    + (serverLinkClass != null ? serverLinkClass: (serverLinkClass = loadClass("l1l1.ez"))) 
            );
        }
        // The instance is published only after its own configure returns, so a failure there
        // leaves the locator empty and a later call may retry.
        manager.configure(prop);
        instance = inst;
    }

    // ------------------------------------------------------

    /**
     * Returns the static instance that implements l1l1.ez. Throws
     * <code>IllegalStateException</code> if not configured.
     */
    static public ServerLink getManager() {
        // getManager and getService return the same object under two types.
        if (instance == null)
            throw new IllegalStateException("not configured");
        return (ServerLink) instance;
    }

    /**
     * Returns the static instance that implements l1l1.dt. Throws
     * <code>IllegalStateException</code> if not configured.
     */
    static public Accessor getService() {
        if (instance == null)
            throw new IllegalStateException("not configured");
            return (Accessor) instance;
    }
}
