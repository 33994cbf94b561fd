/*
 * Wraps one payload and its dispatcher as a Runnable, so EventDispatcher.dispatch can run later on
 * another thread.
 */
package poker.client;

public final class CallbackRunner implements Runnable {

    private final EventPayload packet;
    private final EventDispatcher owner;

    public CallbackRunner(EventPayload pkt, EventDispatcher outer) {
        packet = pkt;
        owner = outer;
    }


    public void run() {
        EventDispatcher.dispatch(owner, packet);
    }
}
