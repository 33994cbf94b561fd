/*
 * A Runnable that passes one routed event and its payload to the router's listener, choosing the
 * listener call by the event's concrete class.
 */
package poker.client;

public final class EventRouter$1 implements Runnable {
    private final EventRouter router;
    private final EventPayload payload;
    private final AbstractCounter event;

    public EventRouter$1(final EventPayload payload, final AbstractCounter event,
        final EventRouter router) {
        this.payload = payload;
        this.event = event;
        this.router = router;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Each branch casts the payload to the type that goes with that event class, so a
        // mismatched payload throws ClassCastException. Events of any other class are ignored.
        if (event instanceof ClientRequest$13) {
            final String variantId = ((ClientRequest$13) event)
                .getVariantId();
            final String userId = ((EventPayload$2) payload)
                .getUserId();
            EventRouter.getListener(router).handleRequest(variantId, userId);
        } else if (event instanceof ClientRequest$2) {
            final ClientServerReply reply = (ClientServerReply$5) payload;
            EventRouter.getListener(router).handleReply(reply.value);
        }
    }
}
