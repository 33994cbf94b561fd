/*
 * A service contract for creating a Thread from a Runnable and a String.
 */
package poker.client;

public interface ThreadFactoryService extends ClientService {
    Thread newThread(Runnable runnable, String s);
}
