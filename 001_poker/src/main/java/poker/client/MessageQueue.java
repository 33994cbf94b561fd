/*
 * Bounded FIFO of Packets whose public methods all lock the queue itself. enqueue adds at the tail
 * and enqueueFirst at the head. Both refuse with CodedException once the size reaches capacity,
 * and both wake any waiting reader. poll returns null when the queue is empty, while
 * pollWithTimeout first waits once, for up to the timeout.
 */
package poker.client;

import java.util.LinkedList;

public final class MessageQueue
{

    public MessageQueue(int capacity)
    {
        this.capacity = capacity;
        items = new LinkedList();
    }

    private final void checkCapacity()
        throws CodedException
    {
        // Full means the size has reached capacity: with capacity 3, a fourth enqueue throws, and
        // capacity 0 rejects every packet.
        if(items.size() >= capacity)
            throw new CodedException("queue full");
        else
            return;
    }

    public synchronized void clear()
    {
        items.clear();
        notifyAll();
    }

    public synchronized Packet poll()
    {
        if(items.size() < 1)
            return null;
        else
            return (Packet)items.removeFirst();
    }

    public synchronized Packet pollWithTimeout(long timeout)
    {
        if(items.size() < 1)
            try
            {
                // There is only one wait. If it ends without a packet, through timeout, clear or a
                // spurious wakeup, null is returned; a timeout of 0 waits until notified.
                wait(timeout);
            }
            catch(InterruptedException e)
            {
                // An interrupt also yields null.
                return null;
            }
        if(items.size() < 1)
            return null;
        else
            return (Packet)items.removeFirst();
    }

    public synchronized void enqueue(byte code, byte data[])
        throws CodedException
    {
        checkCapacity();
        items.addLast(new Packet(code, data));
        notifyAll();
    }

    public synchronized void enqueueFirst(byte token, byte data[])
        throws CodedException
    {
        checkCapacity();
        items.addFirst(new Packet(token, data));
        notifyAll();
    }

    private LinkedList items;
    private int capacity;
}
