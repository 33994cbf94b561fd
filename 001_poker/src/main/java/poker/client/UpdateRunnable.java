/*
 * Bundles one EventPayload with its LoginDialog, so that running it passes both to
 * LoginDialog.handlePayload wherever a Runnable is accepted.
 */
package poker.client;

public final class UpdateRunnable implements Runnable {

    private final LoginDialog dialog;

    private final EventPayload payload;

    // ------------------------------------------------------------------------

    public UpdateRunnable(EventPayload payload, LoginDialog dialog) {
        this.payload = payload;
        this.dialog = dialog;
    }

    // ------------------------------------------------------------------------

    public void run() {
        LoginDialog.handlePayload(dialog, payload);
    }
}
