package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.EventThread.await;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import poker.client.ChipAmount;
import poker.client.ClientConnection;
import poker.client.ClientFrame;
import poker.client.ClientRequest;
import poker.client.ComponentRegistry;
import poker.client.ConnectionStatus;
import poker.client.GamePanel;
import poker.client.LobbyChannel;
import poker.client.NamedEntry;
import poker.client.Placement;
import poker.client.RequestSender;
import poker.client.Seat;
import poker.client.ServerLocator;
import poker.client.TableHandler;
import poker.client.TransportLocator;

/**
 * A table window on the stand-in's table 101, through TableHandler and GamePanel as the client joins them: the seats
 * shown, a viewer's chat line, a seat taken with the buy-in dialog after a Cancel, a hand where the user folds, a chat line with the dealer's
 * lines, and
 * the seat given up when the window's channel closes; a chat line that comes before the chat pane has a width.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TablePlayTest {
    private static GameServer server;
    private static TableHandler handler;
    private static GamePanel panel;
    private static ClientFrame frame;

    @BeforeClass
    public static void openTable() throws Exception {
        TableGame.pauseMillis = 100;
        InetAddress host = InetAddress.getLoopbackAddress();
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        server = new GameServer(host, users, GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
        server.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(server.getHttpPort()));
        ClientConnection.open(host.getHostAddress(), null, new ConnectionStatus());
        ClientConnection.getInstance().connect();
        for (int i = 0; i < 100 && LobbyChannel.getInstance().getTables().size() < 3; i++) {
            Thread.sleep(50);
        }
        new RequestSender(LobbyChannel.ID).request(new ClientRequest.LogonRequest("alice", "secret"), 5000);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(101);
        out.writeUTF("Ace High");
        new Placement(10, 1, 2, ChipAmount.fromCents(100), ChipAmount.fromCents(200), 0).write(out);
        out.writeByte(0);
        NamedEntry entry = new NamedEntry(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        SwingUtilities.invokeAndWait(() -> {
            handler = new TableHandler(entry);
            panel = new GamePanel();
            frame = new ClientFrame();
            frame.setContent(panel);
            frame.getContentPane().add(panel);
            frame.pack();
            ComponentRegistry.putComponent(handler, frame);
            handler.initialize();
        });
        TransportLocator.getManager().openConnection(ServerLocator.getMainConnection(), handler, 10000);
    }

    @AfterClass
    public static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        ClientConnection.getInstance().close();
        server.stop();
    }


    private static Seat seat(int i) {
        return panel.getTableContext().getSeats().get(i);
    }

    private static AbstractButton find(Component c, String name) {
        return (AbstractButton) findComponent(c, name);
    }

    private static Component findComponent(Component c, String name) {
        if (name.equals(c.getName())) {
            return c;
        }
        if (c instanceof java.awt.Container) {
            Component[] children = ((java.awt.Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = findComponent(children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void a_tableShowsTheSeatedPlayers() throws Exception {
        await(() -> seat(2).getStatus() == 2 && seat(6).getStatus() == 2);
        assertEquals("Robot", seat(2).getDisplayName());
        assertEquals(ChipAmount.fromCents(10000), seat(6).getLastAction());
        assertEquals(0, seat(0).getStatus());
        // a viewer without a seat chats: his line shows under his name
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTextField field = (javax.swing.JTextField) findComponent(panel, "ChatField");
            field.setText("hello from the rail");
            field.postActionEvent();
        });
        await(() -> shows(panel, "alice: hello from the rail"));
    }

    private static boolean shows(Component c, String text) {
        if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText())) {
            return true;
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                if (shows(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JDialog buyInDialog() throws Exception {
        JDialog[] dialog = new JDialog[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && "BuyInDialog".equals(w.getName())) {
                    dialog[0] = (JDialog) w;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    @Test(timeout = 20000)
    public void b_seatClickBuyInAndFold() throws Exception {
        SwingUtilities.invokeAndWait(() -> seat(0).getButton().doClick());
        JDialog cancelled = buyInDialog();
        // Cancel, then the reserved seat's click brings the buy-in back
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) cancelled.getContentPane().getComponent(2)).doClick());
        await(() -> !cancelled.isVisible() && seat(0).getStatus() == 1);
        SwingUtilities.invokeAndWait(() -> seat(0).getButton().doClick());
        JDialog dialog = buyInDialog();
        SwingUtilities.invokeAndWait(() -> find(dialog, "BuyInOk").doClick());
        await(() -> seat(0).getStatus() == 2 && panel.getMySeat() == 0);
        // the hand starts: two pocket cards, then the fold button when the user is to act
        await(() -> seat(0).getCardQueue().size() == 2 && find(panel, "FoldButton").isVisible());
        SwingUtilities.invokeAndWait(() -> find(panel, "FoldButton").doClick());
        await(() -> seat(0).getCardQueue().size() == 0);
    }

    @Test(timeout = 20000)
    public void c_chatLineSentAndShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTextField field = (javax.swing.JTextField) findComponent(panel, "ChatField");
            field.setText("hello table");
            field.postActionEvent();
        });
        await(() -> ((javax.swing.JTextPane) findComponent(panel, "ChatPane")).getText().contains("alice: hello table"));
        assertTrue(((javax.swing.JTextPane) findComponent(panel, "ChatPane")).getText().contains("alice folds"));
    }

    @Test(timeout = 20000)
    public void d_closingTheChannelFreesTheSeat() throws Exception {
        handler.closeChannel();
        TableGame table = server.getTable(101);
        for (int i = 0; i < 100 && table.isTaken(0); i++) {
            Thread.sleep(50);
        }
        assertTrue(!table.isTaken(0));
    }

    @Test(timeout = 20000)
    public void e_chatLineBeforeThePaneHasAWidth() throws Exception {
        poker.client.ChatPane pane = new poker.client.ChatPane();
        pane.setMaximumLines(200);
        SwingUtilities.invokeAndWait(() -> pane.append2("hello", poker.client.ChatPane.infoStyle, null));
        assertTrue(pane.getText(), pane.getText().replace("\n", "").startsWith("hello"));
    }
}
