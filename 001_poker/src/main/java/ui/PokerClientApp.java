package ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;

import l1l1.ProgressLogger;

import poker.client.AboutDialog;
import poker.client.AppContext;
import poker.client.AppInfo;
import poker.client.AsyncTask;
import poker.client.Browser;
import poker.client.ClientConnection;
import poker.client.ClientContext;
import poker.client.ClientSettings;
import poker.client.FileMenu;
import poker.client.FileMenu2;
import poker.client.GameClientApp;
import poker.client.HandHistoryCleaner;
import poker.client.HandHistoryDialog;
import poker.client.LabelOverrides;
import poker.client.LobbyChannel;
import poker.client.LoginTask;
import poker.client.MenuBase;
import poker.client.NetworkClient;
import poker.client.ProgressNotifier;
import poker.client.ProtocolHandlerRegistry;
import poker.client.RequestSender;
import poker.client.ResourceLoader;
import poker.client.SessionErrorHandler;
import poker.client.SocketServer;
import poker.client.ThemeKey;
import poker.client.UserNoteManager;
import poker.client.VersionChecker;
import poker.client.WindowUtil;

/**
 * The poker client: main takes the server host from args[0], checks the installed versions, then
 * the application context makes the connection splash and the lobby window, the lobby window is
 * shown and the user logs in. The File menu's commands come here.
 */
public class PokerClientApp extends NetworkClient implements ActionListener
{
    private static final Log log = LogFactory.getLog(PokerClientApp.class);
    private static boolean appletMode = false;

    private Frame frame;
    private final Navigator navigator = new Navigator(this);
    private Component root;

    public PokerClientApp(String args)
    {
        serverName = args;
    }

    public static void main(String[] args)
    {
        String server = args.length > 0 ? args[0] : null;
        ClientSettings settings = ClientSettings.getInstance();
        if (server == null)
        {
            server = settings.getString("SERVER");
        }
        else
        {
            settings.setString("SERVER", server);
        }
        File logConfig = new File("logging.client.properties");
        if (logConfig.exists())
        {
            PropertyConfigurator.configure(logConfig.getPath());
        }
        ProtocolHandlerRegistry.addProtocolHandlerPackage("net.peldebex");
        if (!VersionChecker.validateVersions())
        {
            JOptionPane.showMessageDialog(null, "The installed client does not match the server " + server
                    + ".", AppInfo.getName(), JOptionPane.ERROR_MESSAGE);
            AppContext.exit();
            return;
        }
        // The applet's client is GameClientApp, whose ClientApplication context puts the lobby into
        // the applet (AppletFrameFactory and the applet attacher).
        (isApplet() ? new GameClientApp(server) : new PokerClientApp(server)).start();
    }

    /**
     * Makes the splash and the lobby window, connects to the game server (the splash shows the
     * progress, and Retry and Cancel on failure), then shows the lobby and logs in.
     */
    public void start()
    {
        final ClientContext context = getGameState();
        // The first getInstance decides the lobby panel: without Exit in the applet.
        MenuBase menu = isApplet() ? FileMenu.getInstance() : FileMenu2.getInstance();
        menu.setMenuHandler(this);
        LabelOverrides.register("DETAILS", "DETAILS");
        context.getEvents().addObserver(this);
        // The connection's stages go to the log as well as to the splash.
        ProgressNotifier.getInstance().addObserver(new ProgressLogger(this));
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    root = context.init();
                }
            });
            ClientConnection.open(serverName, AppInfo.getSubtitle(), context.getEvents());
            ClientConnection.getInstance().connect();
            while (!isReady())
            {
                Thread.sleep(200);
            }
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    if (root instanceof JFrame)
                    {
                        WindowUtil.cascade((JFrame) root, false);
                        root.setVisible(true);
                    }
                    else
                    {
                        // The applet shows already: lay out its new menu bar and lobby panel.
                        root.validate();
                        root.repaint();
                    }
                }
            });
        }
        catch (Exception e)
        {
            log.error("Could not start the client", e);
            context.shutdown();
            return;
        }
        if ("true".equals(ClientSettings.getInstance().getString("HANDHISTORY_SOCKET_ENABLED")))
        {
            SocketServer.getInstance().start();
        }
        login();
    }

    /**
     * Runs LoginTask on the event thread and waits for it; a login is saved in the settings.
     */
    public int login()
    {
        LoginTask task = new LoginTask(root, AppInfo.getName());
        synchronized (task)
        {
            SwingUtilities.invokeLater(task);
            try
            {
                task.wait();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        if (task.result == 1)
        {
            ClientSettings.getInstance().save();
            // The user's old hand-history folders are cleaned once logged in.
            new Thread(new HandHistoryCleaner(), "Hand history cleaner").start();
        }
        return task.result;
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (LabelOverrides.lookup("LOGIN").equals(command))
        {
            new Thread("Login")
            {
                public void run()
                {
                    login();
                }
            }.start();
        }
        else if (LabelOverrides.lookup("DETAILS").equals(command))
        {
            new AccountPageOpener(root, this).start();
        }
        else if (LabelOverrides.lookup("EXIT").equals(command))
        {
            getGameState().shutdown();
        }
        else if (LabelOverrides.lookup("REQUEST_HAND_HISTORY").equals(command))
        {
            showHandHistoryOptions();
        }
        else if ("OK EDIT SETTINGS".equals(command) || "CANCEL EDIT SETTINGS".equals(command))
        {
            HandHistoryDialog dialog = (HandHistoryDialog) SwingUtilities.getWindowAncestor((Component) e.getSource());
            if ("CANCEL EDIT SETTINGS".equals(command))
            {
                dialog.setVisible(false);
            }
            else if (dialog.validateInput())
            {
                dialog.setVisible(false);
                saveHandHistoryOptions(dialog);
            }
        }
        else if ("ABOUT".equals(command))
        {
            new AboutDialog((JFrame) JOptionPane.getFrameForComponent(root)).setVisible(true);
        }
        else
        {
            log.info("No action for " + command);
        }
    }

    /**
     * The hand-history options dialog, filled from the settings.
     */
    private void showHandHistoryOptions()
    {
        ClientSettings settings = ClientSettings.getInstance();
        HandHistoryDialog dialog = new HandHistoryDialog(JOptionPane.getFrameForComponent(root), "Hand History",
                new RequestSender(LobbyChannel.ID), this);
        dialog.setSocketLogEnabled("true".equals(settings.getString("HANDHISTORY_SOCKET_ENABLED")));
        dialog.setPort(Integer.parseInt(settings.getString("HANDHISTORY_SOCKET_PORT")));
        dialog.setFileLogEnabled("true".equals(settings.getString("HANDHISTORY_FILE_ENABLED")));
        dialog.setFolder(settings.getString("HANDHISTORY_DEST_DIR"));
        dialog.setMaxAge(Integer.parseInt(settings.getString("HANDHISTORY_MAX_FILE_AGE")));
        dialog.setVisible(true);
    }

    /**
     * Writes the dialog's values to the settings and saves them; the socket follows its setting.
     */
    private void saveHandHistoryOptions(HandHistoryDialog dialog)
    {
        ClientSettings settings = ClientSettings.getInstance();
        settings.setString("HANDHISTORY_SOCKET_ENABLED", String.valueOf(dialog.isSocketLogEnabled()));
        settings.setString("HANDHISTORY_SOCKET_PORT", String.valueOf(dialog.getPort()));
        settings.setString("HANDHISTORY_FILE_ENABLED", String.valueOf(dialog.isFileLogEnabled()));
        settings.setString("HANDHISTORY_DEST_DIR", dialog.getFolder());
        settings.setString("HANDHISTORY_MAX_FILE_AGE", String.valueOf(dialog.getMaxAge()));
        try
        {
            // save() keeps a remembered login only while it is loaded.
            settings.load();
        }
        catch (Exception ex)
        {
            log.warn("Could not load the saved login", ex);
        }
        settings.save();
        if (dialog.isSocketLogEnabled())
        {
            SocketServer.getInstance().start();
        }
        else
        {
            SocketServer.getInstance().stop();
        }
    }

    public ClientContext getGameState()
    {
        return getSession();
    }

    public static void setAppletMode(boolean applet)
    {
        appletMode = applet;
    }

    public static boolean isApplet()
    {
        return appletMode;
    }

    /**
     * Pages open through the applet's browser when running as an applet.
     */
    public static boolean isBrowserMode()
    {
        return appletMode;
    }

    /**
     * The applet keeps no local files, so its user notes live on the network.
     */
    public static boolean isNetworkMode()
    {
        return appletMode;
    }

    /**
     * User notes are off where the applet turned them off.
     */
    public static boolean isNotesDisabled()
    {
        return !UserNoteManager.enabled;
    }

    /**
     * The logged-in user's name, which names the user's hand-history folder.
     */
    public static String b()
    {
        return getUserName();
    }

    public static String getUserName()
    {
        NetworkClient client = NetworkClient.getInstance();
        // LoginTask calls connect(userName, password), so the client's host holds the user name.
        return client == null ? null : client.getHost();
    }

    /**
     * The Implementation-Version of the client jar, or null when not run from the jar.
     */
    public static String getVersion()
    {
        return PokerClientApp.class.getPackage().getImplementationVersion();
    }

    /**
     * The page to open for the address, or null to open nothing.
     */
    public String resolveAddress(String address)
    {
        return address == null || address.trim().length() == 0 ? null : address.trim();
    }

    /**
     * After a session timed out, the page is asked for again.
     */
    public String getTimeoutPage(String url)
    {
        return resolveAddress(url);
    }

    public static void setFrame(PokerClientApp app, Frame frame)
    {
        app.frame = frame;
    }

    public static Frame getFrame(PokerClientApp app, Component component)
    {
        return JOptionPane.getFrameForComponent(component);
    }

    public static Navigator getNavigator(PokerClientApp app)
    {
        return app.navigator;
    }

    /**
     * Opens pages in the embedded browser over the app's frame.
     */
    public static class Navigator
    {
        private final PokerClientApp app;

        Navigator(PokerClientApp app)
        {
            this.app = app;
        }

        public void navigateTo(String url)
        {
            Rectangle bounds = app.frame != null ? app.frame.getBounds() : new Rectangle(100, 100, 780, 560);
            Browser browser = new Browser(bounds);
            browser.addListener(new SessionErrorHandler(browser, app));
            browser.openUrl(url);
        }
    }

    /**
     * Resolves the account-information address off the UI thread, then navigates to it.
     */
    static final class AccountPageOpener extends AsyncTask
    {
        private final Component component;
        private final PokerClientApp app;
        public String result;

        AccountPageOpener(Component component, PokerClientApp app)
        {
            this.component = component;
            this.app = app;

            result = null;
        }

        public Object doInBackground()
        {
            String aHref = ResourceLoader.getInstance().getString(ThemeKey.accountInformationAddress);
            // Stored in result so onFinished can read it; null means nothing is opened.
            return result = app.resolveAddress(aHref);
        }

        public void onFinished()
        {
            if(result != null)
            {
                // Sets the frame owning the component before navigating.
                PokerClientApp.setFrame(app, PokerClientApp.getFrame(app, component));
                PokerClientApp.getNavigator(app).navigateTo(result);
            }
        }
    }
}
