/*
 * Shared table of AbstractChannel objects keyed by the number each returns from getCount, used to
 * look up, remove or take all registered channels.
 */
package poker.client;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class EventRegistry {

    public final static EventRegistry INSTANCE = new EventRegistry();

    public final IntHashtable registry = new IntHashtable();

    public void register(AbstractChannel channel) {
        registry.putValue(channel.getCount(), channel);
    }

    /**
     * Takes a snapshot with getAll before clearing, so the returned list holds every channel
     * registered at the time of the call.
     */
    public List drainAll() {
        List result = getAll();
        registry.clear();
        return result;
    }

    public List getAll() {
        List result = new ArrayList(registry.size());
        Enumeration enumeratin = registry.elements();
        while (enumeratin.hasMoreElements()) {
            result.add(enumeratin.nextElement());
        }

        return result;
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public AbstractChannel get(int i) {
        return (AbstractChannel)registry.findValue(i);
    }

    public AbstractChannel remove(int eventId) {
        return (AbstractChannel) registry.removeValue(eventId);
    }

}
