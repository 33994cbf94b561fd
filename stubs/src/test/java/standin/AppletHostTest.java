package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Test;

import poker.client.LoginDialog;
import poker.client.MenuBase;
import ui.PokerClientApp;
import ui.applet.PokerClientApplet;

/**
 * The applet host stand-in starts PokerClientApplet, and the same client runs inside it: the
 * lobby in the applet, its File menu without Exit, the login, settings in the home folder; a
 * stop and start of the applet keeps the one client.
 */
public class AppletHostTest
{
    static GameServer game;

    @AfterClass
    public static void stop()
    {
        game.stop();
    }

    @Test(timeout = 30000)
    public void clientRunsInsideTheApplet() throws Exception
    {
        File home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        game = new GameServer(InetAddress.getLoopbackAddress(), users,
                GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
        game.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(game.getHttpPort()));
        PokerClientApplet applet = new PokerClientApplet();
        new AppletHost("127.0.0.1", null).show(applet);

        LoginDialog login = PokerClientAppTest.waitFor(LoginDialog.class);
        assertTrue(PokerClientApp.isApplet());
        assertTrue("false".equals(System.getProperty("client.versioncheck")));
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(applet.getContentPane() instanceof MenuBase);
            JMenu file = applet.getJMenuBar().getMenu(0);
            assertEquals("File", file.getText());
            for (int i = 0; i < file.getItemCount(); i++)
            {
                assertTrue(file.getItem(i) == null || !file.getItem(i).getText().contains("Exit"));
            }
            login.setUserName("alice");
            login.setPassword("secret");
            login.getRootPane().getDefaultButton().doClick();
        });
        File prefs = new File(home, "userprefs.prop");
        for (int i = 0; i < 200 && !prefs.exists(); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(prefs.exists());
        assertEquals("alice", PokerClientApp.getUserName());
        // the browser stops and starts the applet when the user leaves the page and comes back
        applet.stop();
        applet.start();
        for (int i = 0; i < 60; i++)
        {
            Thread.sleep(50);
            assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof LoginDialog && w.isShowing()));
        }
    }
}
