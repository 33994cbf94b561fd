package poker.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The lobby panel, content of the lobby window, and the menus it brings along. Menu and item texts
 * carry an '&' before the mnemonic; the item text "SEPARATOR" adds a separator.
 */
public class MenuBase extends JPanel
{
    protected static MenuBase instance;

    private final Map menus = new LinkedHashMap();
    private ActionListener menuHandler;

    public MenuBase()
    {
        super(new BorderLayout());
        setPreferredSize(new Dimension(780, 540));
        setBackground(ResourceLoader.getInstance().getColor(ThemeKey.lobbyBackground));
        add(new TableListPanel(), BorderLayout.CENTER);
    }

    public static synchronized void clear()
    {
        instance = null;
    }

    /**
     * The listener that gets the menu commands.
     */
    public void setMenuHandler(ActionListener menuHandler)
    {
        this.menuHandler = menuHandler;
    }

    /**
     * The items of the subclass, the Tournaments menu (the tournament area window), then the Help
     * menu with About.
     */
    public void buildMenus(JMenuBar menuBar)
    {
        buildItems(menuHandler);
        addItem("&Tournaments", "&Tournament Lobby", "TOURNAMENTS", AppExit.OPENER);
        addItem("&Help", "&About", "ABOUT", menuHandler);
    }

    protected void buildItems(ActionListener listener)
    {
    }

    public void installMenus(JMenuBar menuBar)
    {
        for (Iterator it = menus.values().iterator(); it.hasNext();)
        {
            menuBar.add((JMenu) it.next());
        }
    }

    public void installMenuBar(JMenuBar menuBar)
    {
        buildMenus(menuBar);
        installMenus(menuBar);
    }

    public void addItem(String menuText, String text, String command, ActionListener listener)
    {
        MnemonicMenu menu = (MnemonicMenu) menus.get(menuText);
        if (menu == null)
        {
            menu = new MnemonicMenu();
            menu.setMnemonicText(menuText);
            menus.put(menuText, menu);
        }
        if ("SEPARATOR".equals(text))
        {
            menu.addSeparator();
            return;
        }
        MnemonicMenuItem item = new MnemonicMenuItem();
        item.setTextMnemonic(text);
        item.setActionCommand(command);
        if (listener != null)
        {
            item.addActionListener(listener);
        }
        menu.add(item);
    }

    /**
     * Drops the menus' listeners and the lobby's parts.
     */
    public void close()
    {
        for (Iterator it = new ArrayList(menus.values()).iterator(); it.hasNext();)
        {
            ((JMenu) it.next()).removeAll();
        }
        menus.clear();
        removeAll();
    }
}
