package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.EventThread.await;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import poker.client.AppExit;
import poker.client.ClientConnection;
import poker.client.ClientRequest;
import poker.client.ConnectionStatus;
import poker.client.LobbyChannel;
import poker.client.RebuyDialog;
import poker.client.RequestSender;
import poker.client.RowTableModel;
import poker.client.TournamentPanel2;

/**
 * The tournament area against the stand-in's tournaments, through AppExit as the lobby's Tournaments menu opens it:
 * the list and its filter, a tournament in the detail panel; registering, refused for want of funds, and a
 * rebuy bought.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TournamentAreaTest {
    private static GameServer server;
    private static AppExit area;

    @BeforeClass
    public static void openArea() throws Exception {
        File file = File.createTempFile("tournaments", ".txt");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("1|Cheap|0|0|60|1000|100|0|10|1|5|Robot:1500\n2|Dear|0|0|60|1000|100|0|10|1|5|\n"
                    + "3|Sit|1|0|0|500|0|0|6|1|5|\n4|Rebuys|0|3|-5|500|0|2|10|1|5|alice:800 Robot:2000\n"
                    + "funds|alice|1600\n").getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("standin.tournaments", file.getPath());
        InetAddress host = InetAddress.getLoopbackAddress();
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        server = new GameServer(host, users, GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
        server.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(server.getHttpPort()));
        ClientConnection.open(host.getHostAddress(), null, new ConnectionStatus());
        ClientConnection.getInstance().connect();
        for (int i = 0; i < 100 && LobbyChannel.getInstance() == null; i++) {
            Thread.sleep(50);
        }
        new RequestSender(LobbyChannel.ID).request(new ClientRequest.LogonRequest("alice", "secret"), 5000);
        SwingUtilities.invokeAndWait(() -> AppExit.OPENER.actionPerformed(null));
        area = AppExit.getInstance();
    }

    @AfterClass
    public static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> area.close());
        ClientConnection.getInstance().close();
        server.stop();
    }


    private static RowTableModel list() {
        return area.getList().getView().getTable().getTableDataModel();
    }

    private static int players(int tournamentId) {
        return area.getList().getRouter().getRecord(tournamentId).getAddOns();
    }

    /** The dialog of the given class showing now, with a label holding the text (any when null), else null. */
    private static JDialog showing(Class type, String text) {
        for (Window w : Window.getWindows()) {
            if (w.isVisible() && type.isInstance(w) && (text == null || contains(w, text))) {
                return (JDialog) w;
            }
        }
        return null;
    }

    private static boolean contains(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.JLabel && String.valueOf(((javax.swing.JLabel) child).getText()).contains(text)
                    || child instanceof java.awt.Container && contains((java.awt.Container) child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test(timeout = 20000)
    public void a_listFilterAndDetailPanel() throws Exception {
        await(() -> list().getRowCount() == 4);
        SwingUtilities.invokeAndWait(() -> area.getList().getView().setFilter(2));
        await(() -> list().getRowCount() == 1 && area.getList().getView().getFilter() == TournamentPanel2.FILTERS[2]);
        SwingUtilities.invokeAndWait(() -> area.getList().getView().setFilter(0));
        await(() -> list().getRowCount() == 4);
        SwingUtilities.invokeAndWait(() -> area.selectTournament(1));
        await(() -> area.getDetail().getController().getPlayersModel().getRowCount() == 1);
        assertEquals("Cheap", area.getDetail().getController().getName());
    }

    @Test(timeout = 20000)
    public void b_registerThenRefusedForFunds() throws Exception {
        SwingUtilities.invokeAndWait(() -> area.getDetail().getSource().fireSecondaryAction(
                new java.awt.event.ActionEvent(this, 0, "Register")));
        await(() -> players(1) == 2 && area.getDetail().getController().getPlayersModel().getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> area.selectTournament(2));
        await(() -> area.getDetail().getController().getTournamentId() == 2 && !area.getContext().isRegisteredIn(2));
        SwingUtilities.invokeAndWait(() -> area.getDetail().getSource().fireSecondaryAction(
                new java.awt.event.ActionEvent(this, 0, "Register")));
        await(() -> showing(JDialog.class, "Insufficient funds") != null);
        SwingUtilities.invokeAndWait(() -> showing(JDialog.class, "Insufficient funds").dispose());
        assertEquals(0, players(2));
    }

    @Test(timeout = 20000)
    public void c_rebuyBought() throws Exception {
        SwingUtilities.invokeAndWait(() -> area.selectTournament(4));
        await(() -> showing(RebuyDialog.class, null) != null);
        RebuyDialog dialog = (RebuyDialog) showing(RebuyDialog.class, null);
        assertEquals(1500, dialog.getChips());
        SwingUtilities.invokeAndWait(() -> find(dialog, "Buy").doClick());
        await(() -> showing(JDialog.class, "Bought 1500 chips") != null);
        assertTrue(showing(JDialog.class, "Your chips in the tournament: 2300") != null);
        SwingUtilities.invokeAndWait(() -> showing(JDialog.class, "Bought").dispose());
    }

    private static javax.swing.JButton find(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) child).getText())) {
                return (javax.swing.JButton) child;
            }
            javax.swing.JButton found = child instanceof java.awt.Container ? find((java.awt.Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
