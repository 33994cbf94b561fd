/*
 * Runnable that sets the registration button's enabled state on the event thread;
 * TournamentPanel.setRegisterEnabled queues it through invokeLater.
 */
package poker.client;

public final class SetRegisterEnabledTask implements Runnable {
    private final boolean enabled;
    private final TournamentPanel panel;

    public SetRegisterEnabledTask(boolean enabled, TournamentPanel panel) {
        this.enabled = enabled;
        this.panel = panel;
    }

    public void run() {
        TournamentPanel.getRegistrationButton(this.panel).setEnabled(this.enabled);
    }
}
