/*
 * Runnable queued by TournamentPanel.setTablesVisible that adds or removes the Tables tab on the
 * event thread. It uses the tablesShown flag so it never does either twice, then tries to reselect
 * the tab that was selected before.
 */
package poker.client;

import java.awt.Component;

public final class SetTablesVisibleTask implements Runnable {
    private final boolean visible;
    private final TournamentPanel panel;

    public SetTablesVisibleTask(boolean visible, TournamentPanel panel) {
        this.visible = visible;
        this.panel = panel;
    }

    public void run() {
        Component selected = TournamentPanel.getTabs(this.panel).getSelectedComponent();

        if (this.visible) {
            // Counted before insertion so that three tabs follow Tables; six tabs, for example,
            // give index 3. The value goes unused when the tab is already shown.
            int tabCount = TournamentPanel.getTabbedPane(this.panel).getTabCount() - 3;

            if (! TournamentPanel.isTablesShown(this.panel)) {
                TournamentPanel.getTabbedPane(this.panel).insertTab("Tables", null, TournamentPanel.getTablesTab(this.panel), null, tabCount);
            }
            TournamentPanel.setTablesShown(this.panel, true);
        } else {
            if (TournamentPanel.isTablesShown(this.panel)) {
                TournamentPanel.getTabbedPane(this.panel).remove(TournamentPanel.getTablesTab(this.panel));
            }
            TournamentPanel.setTablesShown(this.panel, false);
        }
        try {
            TournamentPanel.getTabs(this.panel).setSelectedComponent(selected);
        } catch (IllegalArgumentException e) {
            // ignore, tab removed, and selection not changed
        }
    }
}
