/*
 * Builds the File menu as a lazily created singleton. buildItems adds the account and player
 * entries, with separators between groups, and uses each entry's LabelOverrides lookup as its
 * command string. addMenuEntry adds one entry from a string array but drops any entry whose
 * command begins with the EXIT override, so exit never appears in this menu.
 */
package poker.client;

import java.awt.event.ActionListener;

public class FileMenu extends MenuBase {
    /**
     * The constructor is private, so getInstance is the only way to get a FileMenu.
     */
    private FileMenu() {
    }

    public void buildItems(ActionListener menuHandler) {
        String parent = "&File";
        addItem(parent, "&Log In", LabelOverrides.lookup("LOGIN"), menuHandler);
        addItem(parent, "SEPARATOR", null, null);
        addItem(parent, "&Sign Up", LabelOverrides.lookup("SIGNUP"), menuHandler);
        addItem(parent, "SEPARATOR", null, null);
        addItem(parent, "Your &Details", LabelOverrides.lookup("DETAILS"), menuHandler);
        addItem(parent, "&Change Password", LabelOverrides.lookup("CHANGE_PASSWORD"), menuHandler);
        addItem(parent, "&Disconnect Protect", LabelOverrides.lookup("REQUEST_ALL_IN_STATUS"), menuHandler);
        addItem(parent, "&Request Hand History", LabelOverrides.lookup("REQUEST_HAND_HISTORY"), menuHandler);
        addItem(parent, "&Find Player", LabelOverrides.lookup("FIND_PLAYER"), menuHandler);
    }

    /**
     * Adds a menu entry and skips the exit item when present.
     *
     * @param item        The menu entry data.
     * @param menuHandler The menu handler to attach.
     */
    public void addMenuEntry(String[] item, ActionListener menuHandler) {
        // item needs at least two elements, parent and text, or indexing throws; a two-element
        // array gets a null command and is always added.
        String parent = item[0];
        String text = item[1];
        String cmd = null;
        if (item.length > 2) {
            cmd = item[2];
        }
        if (cmd != null && cmd.startsWith(LabelOverrides.lookup("EXIT"))) {
            return;
        }
        super.addItem(parent, text, cmd, menuHandler);
    }

    /**
     * Synchronized, so concurrent first calls create only one FileMenu; later calls return the
     * stored instance.
     */
    public static synchronized MenuBase getInstance() {
        if (instance == null) {
            instance = new FileMenu();
        }
        return instance;
    }
}
