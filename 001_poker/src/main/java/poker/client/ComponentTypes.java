package poker.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The component types and the registry that maps an application context's class name to its type
 * and a type to the transformer that makes its components.
 */
public class ComponentTypes
{
    public static final ComponentType ROOT = new ComponentType("ROOT");
    public static final ComponentType SPLASH = new ComponentType("SPLASH");
    public static final ComponentType APPLICATION = new ComponentType("APPLICATION");
    public static final ComponentType defaultType = new ComponentType("DEFAULT");

    private static Registry registry;

    public static synchronized Registry getRegistry()
    {
        if (registry == null)
        {
            registry = new Registry();
        }
        return registry;
    }

    public static synchronized void clear()
    {
        registry = null;
    }

    public static class Registry
    {
        private final Map types = new HashMap();
        private final Map configs = new HashMap();

        /**
         * Each class name the provider maps gets its type, and each such type the transformer.
         */
        public synchronized void register(MapProvider provider, ComponentTransformer config)
        {
            for (Iterator it = provider.getEntries().entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                types.put(entry.getKey(), entry.getValue());
                configs.put(entry.getValue(), config);
            }
        }

        /**
         * The transformer registered for the class's type, or null.
         */
        public synchronized ComponentTransformer getConfig(Class contextClass)
        {
            Object type = types.get(contextClass.getName());
            return type == null ? null : (ComponentTransformer) configs.get(type);
        }
    }
}
