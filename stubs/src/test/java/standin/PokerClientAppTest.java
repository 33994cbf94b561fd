package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import poker.client.AboutDialog;
import poker.client.Browser;
import poker.client.ClientContext;
import poker.client.ClientFrame;
import poker.client.GameUpdate;
import poker.client.LoginDialog;
import poker.client.ProgressNotifier;
import poker.client.ConnectionSplash;
import ui.PokerClientApp;

/**
 * The client as PokerClientApp.start joins it, against the stand-in game server: splash, lobby
 * window, login, File and Help menus, web pages, settings and exit. The context's shutdown is
 * counted instead of ending the JVM; the settings go to a temporary working folder.
 */
public class PokerClientAppTest
{
    static final AtomicInteger shutdowns = new AtomicInteger();
    static final ClientContext context = new ClientContext()
    {
        public void shutdown()
        {
            shutdowns.incrementAndGet();
        }
    };
    static PokerClientApp app;
    static ClientFrame lobby;
    static ServerSocket pages;
    static GameServer game;
    static File workDir;
    static final AtomicInteger timeoutHits = new AtomicInteger();

    @BeforeClass
    public static void startClient() throws Exception
    {
        workDir = java.nio.file.Files.createTempDirectory("client").toFile();
        System.setProperty("user.dir", workDir.getPath());
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        game = new GameServer(InetAddress.getLoopbackAddress(), users,
                GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
        game.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(game.getHttpPort()));
        app = new PokerClientApp("127.0.0.1")
        {
            public ClientContext getGameState()
            {
                return context;
            }
        };
        Thread main = new Thread(app::start);
        main.start();
        LoginDialog login = waitFor(LoginDialog.class);
        lobby = waitFor(ClientFrame.class);
        SwingUtilities.invokeAndWait(() -> {
            login.setUserName("alice");
            login.setPassword("secret");
            login.getRootPane().getDefaultButton().doClick();
        });
        main.join(10000);
        pages = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread pageServer = new Thread(PokerClientAppTest::servePages, "pages");
        pageServer.setDaemon(true);
        pageServer.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        pages.close();
        game.stop();
    }

    /**
     * Web pages of the account site: /page, over two lines, and /timeout whose first answer is a 500 with
     * "Session-Timeout: true".
     */
    static void servePages()
    {
        while (!pages.isClosed())
        {
            try (Socket s = pages.accept())
            {
                String path = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine().split(" ")[1];
                String head = "HTTP/1.1 200 OK";
                // a line break between two words shows as a space
                String body = "<html><body>Welcome\nalice</body></html>";
                if (path.equals("/timeout") && timeoutHits.getAndIncrement() == 0)
                {
                    head = "HTTP/1.1 500 Internal Server Error\r\nSession-Timeout: true";
                    body = "timed out";
                }
                else if (path.equals("/timeout"))
                {
                    body = "<html><body>Logged in again</body></html>";
                }
                else if (!path.equals("/page"))
                {
                    head = "HTTP/1.1 404 Not Found";
                    body = "not found";
                }
                byte[] b = body.getBytes("UTF-8");
                OutputStream out = s.getOutputStream();
                out.write((head + "\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: " + b.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(b);
                out.flush();
            }
            catch (Exception e)
            {
                // next request
            }
        }
    }

    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException
    {
        for (int i = 0; i < 400; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static String pageText(Browser browser) throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            String[] text = new String[1];
            SwingUtilities.invokeAndWait(() -> text[0] = Browser.getEditorPane(browser).getText());
            if (text[0].contains("<body") && text[0].replaceAll("(?s)<[^>]*>", "").trim().length() > 0)
            {
                return text[0].replaceAll("\\s+", " ");
            }
            Thread.sleep(50);
        }
        return "";
    }

    static JMenuItem item(String menu, String text)
    {
        for (int i = 0; i < lobby.getJMenuBar().getMenuCount(); i++)
        {
            JMenu m = lobby.getJMenuBar().getMenu(i);
            for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++)
            {
                if (m.getItem(j) != null && text.equals(m.getItem(j).getText()))
                {
                    return m.getItem(j);
                }
            }
        }
        throw new AssertionError("no item " + menu + " > " + text);
    }

    /** The connection splash shows while connecting and hides when done. */
    @Test(timeout = 20000)
    public void splashFollowsConnectionProgress() throws Exception
    {
        ConnectionSplash splash = (ConnectionSplash) ConnectionSplash.getInstance();
        ProgressNotifier.getInstance().setPendingUpdate(new GameUpdate(1));
        for (int i = 0; i < 100 && !splash.isShowing(); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(splash.isShowing());
        ProgressNotifier.getInstance().setPendingUpdate(new GameUpdate(6));
        for (int i = 0; i < 100 && splash.isVisible(); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(!splash.isVisible());
    }

    /** The lobby window is titled after the brand and the lobby's state, with its menus. */
    @Test(timeout = 20000)
    public void lobbyWindowHasTitleAndFileMenu() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Northwind Poker - Lobby [connected]", lobby.getTitle());
        assertEquals("DETAILS", item("File", "Your Details").getActionCommand());
        assertEquals("EXIT", item("File", "Log Out and Exit").getActionCommand());
    }

    /** The server accepted the login, and the settings are saved in the working folder. */
    @Test
    public void loginIsKeptAndSettingsSaved() throws Exception
    {
        assertEquals("alice", PokerClientApp.getUserName());
        assertTrue(app.isConnected());
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(workDir, "userprefs.prop")))
        {
            saved.load(in);
        }
        // logged in without "Remember login": nothing saved
        assertEquals("LOGIN_NOT_SAVED", saved.getProperty("SAVESTATE"));
    }

    /** Your Details opens the account page in the embedded browser. */
    @Test(timeout = 20000)
    public void yourDetailsOpensTheBrowser() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> item("File", "Your Details").doClick());
        Browser browser = waitFor(Browser.class);
        assertNotNull(browser);
        SwingUtilities.invokeAndWait(browser::dispose);
    }

    /**
     * Pages load in the browser; a session time-out loads the timeout page, another failure
     * shows the server-down notice.
     */
    @Test(timeout = 20000)
    public void browserShowsPagesAndTheTimeoutPage() throws Exception
    {
        String base = "http://127.0.0.1:" + pages.getLocalPort();
        SwingUtilities.invokeAndWait(() -> PokerClientApp.getNavigator(app).navigateTo(base + "/page"));
        assertTrue(pageText(Browser.instance).contains("Welcome alice"));
        Browser first = Browser.instance;
        SwingUtilities.invokeAndWait(() -> PokerClientApp.getNavigator(app).navigateTo(base + "/timeout"));
        assertTrue(pageText(Browser.instance).contains("Logged in again"));
        Browser second = Browser.instance;
        SwingUtilities.invokeAndWait(() -> PokerClientApp.getNavigator(app).navigateTo(base + "/gone"));
        String notice = pageText(Browser.instance);
        assertTrue(notice, notice.contains("server is not responding"));
        SwingUtilities.invokeAndWait(() -> {
            first.dispose();
            second.dispose();
            Browser.instance.dispose();
        });
    }

    /** Help > About shows the About box of the brand. */
    @Test(timeout = 20000)
    public void aboutBoxOpens() throws Exception
    {
        SwingUtilities.invokeLater(() -> item("Help", "About").doClick());
        AboutDialog about = waitFor(AboutDialog.class);
        assertEquals("About Northwind Poker", about.getTitle());
        SwingUtilities.invokeAndWait(about::dispose);
    }

    /** Log Out and Exit and closing the lobby window shut the application down. */
    @Test(timeout = 20000)
    public void exitAndWindowCloseShutDown() throws Exception
    {
        int before = shutdowns.get();
        SwingUtilities.invokeAndWait(() -> item("File", "Log Out and Exit").doClick());
        SwingUtilities.invokeAndWait(() -> lobby.dispatchEvent(new WindowEvent(lobby, WindowEvent.WINDOW_CLOSING)));
        assertEquals(before + 2, shutdowns.get());
    }
}
