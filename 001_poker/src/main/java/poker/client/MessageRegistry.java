/*
 * Keeps a registry of Seats handlers in a map ordered by KeyComparator, with every access locked
 * on that map, and leaves reading and writing messages to subclasses. DEFAULT is one shared
 * EventCodec instance returned by getDefault.
 */
package poker.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

public abstract
class MessageRegistry 
{
    static public final MessageRegistry DEFAULT = new EventCodec();
    public final Map handlers = new TreeMap(new KeyComparator());
    
    /**
     * Keys on the handler's count and size; a duplicate key, as judged by KeyComparator, keeps the
     * first handler and returns false.
     */
    public boolean register(Seats handler) 
    {
        IntPair key = new IntPair(handler.getCount(), handler.getSize());
        synchronized(handlers) {
            if(handlers.containsKey(key)) {
                return false;
            } else {
                handlers.put(key, handler);
                return true;
            }
        }
    }
    static public MessageRegistry getDefault() { return DEFAULT; }
    public Seats getHandler(int kind) {
        synchronized(handlers) {
            // Looks up with an Integer key, so a match depends on how KeyComparator compares it
            // against the stored IntPair keys.
            return (Seats)handlers.get(new Integer(kind));
        }
    }
    public abstract void write(SerialObject msg, OutputStream out) 
        throws IOException;
    public abstract SerialObject read(InputStream in)
        throws IOException, MessageFormatException;
}
