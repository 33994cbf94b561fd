/*
 * An event handler bound to one event: each update it receives goes with that event to the
 * router's static dispatch, and close notifications are ignored.
 */
package poker.client;

public final class EventRouter$2 implements EventHandler {
    private final EventRouter router;
    private final AbstractCounter event;

    public EventRouter$2(final AbstractCounter event,
        final EventRouter router) {
        this.event = event;
        this.router = router;
    }

    public void handleUpdate(final EventPayload payload) {
        EventRouter.dispatch(router, event, payload);
    }

    public void handleClose() {
    }
}
