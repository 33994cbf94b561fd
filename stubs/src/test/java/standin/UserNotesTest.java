package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import poker.client.ClientConnection;
import poker.client.ConnectionStatus;
import poker.client.NetworkClient;
import poker.client.UserNoteDialog;
import poker.client.UserNoteManager;

/**
 * User notes: after the login the note is written in the dialog, shown, kept in the user's
 * note file and there again after a new start; closing the dialog keeps it, and a cancelled edit
 * is not saved; Remove Note drops it.
 */
public class UserNotesTest {
    private static final InetAddress HOST = InetAddress.getLoopbackAddress();
    private static final File NOTES = new File(String.valueOf("alice".hashCode()));
    private static GameServer server;
    private static ConnectionStatus status = new ConnectionStatus();

    @BeforeClass
    public static void startServer() throws Exception {
        Assume.assumeFalse("the note dialog needs a display", GraphicsEnvironment.isHeadless());
        NOTES.delete();
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        server = new GameServer(HOST, users,
                GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
        server.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(server.getHttpPort()));
        ClientConnection.open(HOST.getHostAddress(), null, status);
        ClientConnection.getInstance().connect();
        for (int i = 0; i < 100 && status.getState() != 4; i++) {
            Thread.sleep(50);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server == null) {
            return;
        }
        ClientConnection.getInstance().disconnect();
        server.stop();
        NOTES.delete();
    }

    /** The shown note dialog's component that is of the type (and, for buttons, has the text). */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)
                    && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static UserNoteDialog openNote(String user) throws Exception {
        UserNoteManager.getInstance().clearEntry(user);
        for (int i = 0; i < 100; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            for (Frame f : Frame.getFrames()) {
                if (f instanceof UserNoteDialog && f.isVisible()) {
                    return (UserNoteDialog) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no note dialog");
    }

    @Test(timeout = 30000)
    public void noteSavedShownKeptAndRemoved() throws Exception {
        NetworkClient client = new NetworkClient() { };
        client.connect("alice", "secret");
        UserNoteDialog dialog = openNote("bob");
        SwingUtilities.invokeAndWait(() -> {
            find(dialog, JTextArea.class, null).setText("calls every raise");
            find(dialog, AbstractButton.class, "Ok").doClick();
        });
        assertTrue(UserNoteManager.getInstance().lookupString("bob").endsWith("\n\nAVERAGE\ncalls every raise"));
        assertTrue(new String(Files.readAllBytes(NOTES.toPath())).contains("bob=2\\:calls every raise"));

        // a note opened and cancelled is dropped when the dialog closes, the saved one stays
        UserNoteDialog other = openNote("carol");
        SwingUtilities.invokeAndWait(() -> find(other, AbstractButton.class, "Cancel").doClick());
        assertEquals("", UserNoteManager.getInstance().lookupString("carol"));
        assertTrue(UserNoteManager.getInstance().lookupString("bob").endsWith("calls every raise"));

        // an edit that is cancelled is not saved when the dialog next shows another user
        UserNoteDialog edited = openNote("bob");
        SwingUtilities.invokeAndWait(() -> {
            find(edited, JTextArea.class, null).setText("bluffs");
            find(edited, AbstractButton.class, "Cancel").doClick();
        });
        UserNoteDialog next = openNote("carol");
        SwingUtilities.invokeAndWait(() -> find(next, AbstractButton.class, "Cancel").doClick());
        assertTrue(UserNoteManager.getInstance().lookupString("bob").endsWith("calls every raise"));

        // the next start reads the note file
        UserNoteManager.reset();
        client.connect("alice", "secret");
        assertTrue(UserNoteManager.getInstance().lookupString("bob").endsWith("calls every raise"));

        UserNoteDialog again = openNote("bob");
        SwingUtilities.invokeAndWait(() -> find(again, AbstractButton.class, "Remove Note").doClick());
        assertEquals("", UserNoteManager.getInstance().lookupString("bob"));
        assertFalse(new String(Files.readAllBytes(NOTES.toPath())).contains("bob"));
    }
}
