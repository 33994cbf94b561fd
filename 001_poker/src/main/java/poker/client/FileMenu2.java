/*
 * Builds the File menu entries on one shared menu instance, pairing each item label with a
 * looked-up override and the given listener.
 */
package poker.client;

import java.awt.event.ActionListener;

public class FileMenu2 extends MenuBase

{

	public FileMenu2() {}
	
    public void buildItems(ActionListener listener)
    {
    	String menuName = "&File";

        addItem(menuName,("&Log In"), LabelOverrides.lookup("LOGIN"), listener);
        // "SEPARATOR" entries carry no override and no listener.
        addItem(menuName,"SEPARATOR", null, null);
        addItem(menuName,("&Sign Up"), LabelOverrides.lookup("SIGNUP"), listener);
        addItem(menuName,"SEPARATOR", null, null);
        addItem(menuName,("Your &Details"), LabelOverrides.lookup("DETAILS"), listener);
        addItem(menuName,("&Change Password"), LabelOverrides.lookup("CHANGE_PASSWORD"), listener);
        addItem(menuName,("&Disconnect Protect"), LabelOverrides.lookup("REQUEST_ALL_IN_STATUS"), listener);
        addItem(menuName,("&Request Hand History"), LabelOverrides.lookup("REQUEST_HAND_HISTORY"), listener);
        addItem(menuName,("&Find Player"), LabelOverrides.lookup("FIND_PLAYER"), listener);
        addItem(menuName, "SEPARATOR",null, null);
        addItem(menuName,"Log Out and E&xit", LabelOverrides.lookup("EXIT"), listener);		
    }
    public void addItem(String[] menuItem, ActionListener listener)
    {
        // Index 0 is the menu, index 1 the item label and the optional index 2 the override; a
        // two-element array passes null as the override.
        super.addItem(menuItem[0], menuItem[1], menuItem.length > 2 ?  menuItem[2] : null, listener);
    }
   
    public synchronized static MenuBase getInstance()
    {
        // The singleton lives in the shared MenuBase.instance field, so whatever menu is already
        // stored there is returned, whether or not it is a FileMenu2.
        if(MenuBase.instance == null)
        {
            MenuBase.instance = new FileMenu2();
        }
        return MenuBase.instance;
    }
}
