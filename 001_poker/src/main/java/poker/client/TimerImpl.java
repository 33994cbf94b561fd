/*
 * Swing timer that records each registered ActionListener in a synchronized map, together with the
 * time it was last registered. Registering a known listener again only refreshes its timestamp, so
 * Timer's own list holds it once. Listeners leave through removeIfExpired once 60 seconds have
 * passed since their last registration, or all together through stopAndClear, which stops the
 * timer first; direct removal throws.
 */
package poker.client;

import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TimerImpl
    extends Timer
{

    public static Class loggerClass;

    public TimerImpl(int i, ActionListener actionlistener)
    {
        // Passing null keeps Timer's constructor from calling the overridden addActionListener
        // before listeners exists. The listener is then added through that method so it also gets
        // a map entry.
        super(i, null);
        listeners = Collections.synchronizedMap(new HashMap());
        if(actionlistener != null)
            addActionListener(actionlistener);
    }

    public void addActionListener(ActionListener actionlistener)
    {
        boolean flag;
        // The check and the timestamp update happen under one lock, so two threads adding the same
        // listener see it as new only once.
        synchronized(listeners)
        {
            flag = isRegistered(actionlistener);
            listeners.put(actionlistener, new Long(System.currentTimeMillis()));
        }
        // For example, a listener registered at 0 s and re-added at 50 s has its expiry moved from
        // 60 s to 110 s, and it is not added to Timer twice.
        if(!flag)
        {
            super.addActionListener(actionlistener);
            LOG.debug((new StringBuffer("New ActionListener registered. Nr of listeners = ")).append(getListenerCount()).toString());
        }
    }

    // A listener expires 60 seconds after it was last registered.
    private boolean isExpired(ActionListener actionlistener)
    {
        boolean flag = false;
        // A listener that is not registered is never reported as expired.
        if(isRegistered(actionlistener))
        {
            Long long1 = (Long)listeners.get(actionlistener);
            // A listener registered at 1,000,000 ms counts as expired once the clock passes
            // 1,060,000 ms.
            long l = long1.longValue() + 60000L;
            if(System.currentTimeMillis() > l) 
            {
                flag = true;
                LOG.debug(" ActionListener time expired. Will be set for removal");
                LOG.debug((new StringBuffer(" Listener timestamp ")).append(new Date(long1.longValue())).toString());
                LOG.debug((new StringBuffer(" Inactive time limit ")).append(new Date(l)).toString());
                LOG.debug((new StringBuffer(" Current time ")).append(new Date(System.currentTimeMillis())).toString());
            }
        }
        return flag;
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    private void removeAllListeners()
    {
        // Iterating the synchronized map's key set is not itself locked, so the map is held while
        // iterating.
        synchronized(listeners)
        {
            Iterator iterator = listeners.keySet().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                ActionListener actionlistener = (ActionListener)iterator.next();
                // Timer's own removal is used here because this class's override throws.
                super.removeActionListener(actionlistener);
            } while(true);
            listeners.clear();
        }
    }

    public String describe()
    {
        String s = System.getProperty("line.separator");
        StringBuffer stringbuffer = new StringBuffer(s);
        // Shows the map's size next to Timer's listener count, so any difference between the two
        // is visible.
        stringbuffer.append("TimerImpl(hash:").append(hashCode()).append(")").append(s).append("[").append(s);
        stringbuffer.append("SetListeners:").append(listeners.size()).append(s);
        stringbuffer.append("RealListeners:").append(listenerList.getListenerCount()).append(s);
        stringbuffer.append("Running:").append(isRunning()).append(s);
        stringbuffer.append("Coalesce:").append(isCoalesce()).append(s);
        stringbuffer.append("Repeats:").append(isRepeats()).append(s);
        stringbuffer.append("Listeners:").append(s);
        // EventListenerList stores type and listener pairs, so each listener produces two lines,
        // the first of which names java.lang.Class.
        Object aobj[] = listenerList.getListenerList();
        for(int i = 0; i < aobj.length; i++)
            stringbuffer.append(aobj[i].getClass().getName()).append(", hashcode:").append(aobj[i].hashCode()).append(s);

        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    public int getListenerCount()
    {
        return listenerList.getListenerCount();
    }

    private boolean isRegistered(ActionListener actionlistener)
    {
        return listeners.containsKey(actionlistener);
    }

    public void removeActionListener(ActionListener actionlistener)
    {
        // Removal is refused here so that listeners leave the map and Timer's list together,
        // through removeIfExpired or stopAndClear.
        throw new UnsupportedOperationException("Please use TimerImpl.removeListener instead");
    }

    public boolean removeIfExpired(ActionListener actionlistener)
    {
        boolean flag = isExpired(actionlistener);
        if(flag)
        {
            super.removeActionListener(actionlistener);
            listeners.remove(actionlistener);
        }
        return flag;
    }

    public void stopAndClear()
    {
        // Stopping first ends scheduled firing before the listeners are detached.
        stop();
        removeAllListeners();
        LOG.debug((new StringBuffer("Timer stopped. listenerList=")).append(getListenerCount()).append(" listeners.size=").append(listeners.size()).toString());
    }

    private static final Log LOG = LogFactory.getLog(loggerClass != null ? loggerClass : (loggerClass = loadClass("poker.client.TimerImpl")));
    /**
     * Maps each listener to a Long holding the milliseconds of its last registration.
     */
    public Map listeners;

}
