package poker.client;

import l1l1.EmptyNoteStore;
import ui.PokerClientApp;

public class TableViewFactory {
    public static StatusListener createTableView(ResultListener listener) {
        // Network mode (the applet, where notes are off) gets the store that keeps nothing; otherwise
        // the notes are kept in a local list file.
        if(PokerClientApp.isNetworkMode()) {
            return new EmptyNoteStore(listener);
        } else {
            return new SavedListStore(listener);
        }
    }
}
