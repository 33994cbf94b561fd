/*
 * Runnable queued by TournamentPanel.setRegistered that stores the flag and, on the event thread,
 * sets the registration button's label and action command to match it.
 */
package poker.client;

public final class SetRegisteredTask implements Runnable {
    private final TournamentPanel panel;
    private final boolean registered;

    public SetRegisteredTask(boolean registered, TournamentPanel panel) {
        this.registered = registered;
        this.panel = panel;
    }

    public void run() {
        TournamentPanel.setRegistered(this.panel, this.registered);
        if (TournamentPanel.isRegistered(this.panel)) {
      TournamentPanel.getRegistrationButton(this.panel).setButtonText("Deregister");
      // The action command is what fireSecondaryAction passes to commandHandler when the button is
      // pressed.
      TournamentPanel.getRegistrationButton(this.panel).setActionCommand("Deregister");
    } else {
      TournamentPanel.getRegistrationButton(this.panel).setButtonText("Register");
      TournamentPanel.getRegistrationButton(this.panel).setActionCommand("Register");
    }
    }
}
