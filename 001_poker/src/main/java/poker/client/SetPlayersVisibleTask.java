/*
 * Runnable queued by TournamentPanel.setPlayersVisible that adds or removes the Players tab on the
 * event thread, guarded by the playersShown flag, and then reselects the previously selected tab.
 */
package poker.client;

import java.awt.Component;

public final class SetPlayersVisibleTask implements Runnable {
    private final boolean visible;
    private final TournamentPanel panel;

    public SetPlayersVisibleTask(boolean visible, TournamentPanel panel) {
        this.visible = visible;
        this.panel = panel;
    }

    public void run() {
        Component selected = TournamentPanel.getTabs(this.panel).getSelectedComponent();

        if (this.visible) {
            if (! TournamentPanel.isPlayersShown(this.panel)) {
                // Index 1 puts Players right after Description, matching createTabbedPane.
                TournamentPanel.getTabbedPane(this.panel).insertTab("Players", null, TournamentPanel.getPlayersTab(this.panel), null, 1);
            }
            TournamentPanel.setPlayersShown(this.panel, true);
        } else {
            if (TournamentPanel.isPlayersShown(this.panel)) {
                TournamentPanel.getTabbedPane(this.panel).remove(TournamentPanel.getPlayersTab(this.panel));
            }
            TournamentPanel.setPlayersShown(this.panel, false);
        }
        try {
            TournamentPanel.getTabs(this.panel).setSelectedComponent(selected);
        } catch (IllegalArgumentException e) {
            // ignore, tab removed, and selection not changed
        }
    }
}
