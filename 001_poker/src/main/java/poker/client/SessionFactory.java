package poker.client;

import ui.PokerClientApp;

/**
 * Create either a UserNoteManager object or a NullCallbacks object.
 */
public class SessionFactory {

	/**
	 * @return a NullCallbacks object if PokerClientApp.isNotesDisabled()
	 * is true, else the shared UserNoteManager object.
	 */
    public static GameClient create() {
        // Checked at every call, so the result depends on the setting when the call is made.
        if (PokerClientApp.isNotesDisabled()) {
            return new NullCallbacks();    
        } else {
            return UserNoteManager.getInstance();
        }    
    }
}
