package poker.client;

import java.util.LinkedList;

/**
 * Unbounded first-in first-out handoff between the transport threads, which put, and the event
 * thread, which takes.
 */
public class Inbox implements BlockingChannel {
    private final LinkedList items = new LinkedList();

    public synchronized void put(Object item) throws InterruptedException {
        items.addLast(item);
        notifyAll();
    }

    public boolean offer(Object item, long timeout) throws InterruptedException {
        put(item);
        return true;
    }

    public synchronized Object take() throws InterruptedException {
        while (items.isEmpty()) {
            wait();
        }
        return items.removeFirst();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }
}
