package poker.client;

import ui.PokerClientApp;

public class TableViewFactory {
    public static StatusListener createTableView(ResultListener listener) {
        // Network mode gets a live table view; otherwise a saved list store is used.
        if(PokerClientApp.isNetworkMode()) {
            return new NetworkTableView(listener);
        } else {
            return new SavedListStore(listener);
        }
    }
}
