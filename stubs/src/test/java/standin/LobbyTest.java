package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.EventThread.await;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.InetAddress;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import poker.client.AppletHelper;
import poker.client.ClientConnection;
import poker.client.ComponentRegistry;
import poker.client.ConnectionStatus;
import poker.client.LobbyAddTableEvent;
import poker.client.LobbyBlockBeginEvent;
import poker.client.LobbyBlockEndEvent;
import poker.client.LobbyChannel;
import poker.client.LobbyRemoveTableEvent;
import poker.client.MenuBase;
import poker.client.SeatInfo;
import poker.client.TableListPanel;
import poker.client.TableUpdate;
import poker.client.TournamentFrame;
import poker.client.WaitingListDialog;

/**
 * The lobby's cash-table list in the lobby panel against the stand-in game server: the tables listed, sorted both
 * ways, filtered and changed live, a table opened in its window and a failed open reported, a full
 * table's waiting list joined and the free seat offered, a new session's list replacing the rows.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest {
    private static GameServer server;
    private static JFrame frame;
    private static TableListPanel list;

    @BeforeClass
    public static void start() throws Exception {
        java.io.File work = new java.io.File("target/lobby-work");
        work.mkdirs();
        System.setProperty("user.dir", work.getAbsolutePath());
        InetAddress host = InetAddress.getLoopbackAddress();
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        server = new GameServer(host, users, GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")),
                500);
        server.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(server.getHttpPort()));
        ClientConnection.open(host.getHostAddress(), null, new ConnectionStatus());
        ClientConnection.getInstance().connect();
        SwingUtilities.invokeAndWait(() -> {
            MenuBase lobby = new MenuBase();
            new AppletHelper(lobby) {
                public void activateFrame(boolean b) {
                }

                public void deactivateFrame() {
                }

                public void onSeatSelected(poker.client.ConnectionStatus status) {
                }
            };
            list = (TableListPanel) lobby.getComponent(0);
            frame = new JFrame("Lobby");
            frame.setContentPane(lobby);
            frame.pack();
            frame.setVisible(true);
        });
        await(() -> list.getTable().getRowCount() == 3);
    }

    @AfterClass
    public static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        ClientConnection.getInstance().close();
        server.stop();
    }


    private static String names() {
        JTable t = list.getTable();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < t.getRowCount(); i++) {
            s.append(t.getValueAt(i, 0)).append(i + 1 < t.getRowCount() ? "," : "");
        }
        return s.toString();
    }

    private static void click(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(list, JCheckBox.class, text).doClick());
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((javax.swing.AbstractButton) child).getText()))) {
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

    private static String dialogText(WaitingListDialog dialog) {
        return dialog.isVisible() ? find(dialog.getContentPane(), JTextComponent.class, null).getText() : "";
    }

    private static WaitingListDialog waitingListDialog() {
        return AppletHelper.getWaitingListDialog(AppletHelper.current(), frame);
    }

    @Test(timeout = 30000)
    public void a_tablesListedSortedFilteredAndUpdated() throws Exception {
        // Names A to Z at the start, the cells show the display text.
        await(() -> names().equals("Ace High,Big Slick,Low Road"));
        SwingUtilities.invokeAndWait(() -> assertEquals("PL", list.getTable().getValueAt(1, 2)));
        // a blinds table's stakes: small blind over big, the big blind 0.50 not in the paired list
        SwingUtilities.invokeAndWait(() -> assertEquals("0.25/0.50", list.getTable().getValueAt(2, 1)));
        // Players, largest first, then smallest first; the fun-money table stays last both ways.
        SwingUtilities.invokeAndWait(() -> list.getTable().sortByColumn(4));
        await(() -> names().equals("Ace High,Big Slick,Low Road"));
        SwingUtilities.invokeAndWait(() -> list.getTable().sortByColumn(4));
        await(() -> names().equals("Big Slick,Ace High,Low Road"));
        click("Hide full tables");
        await(() -> names().equals("Ace High,Low Road"));
        click("Hide fun money tables");
        await(() -> names().equals("Ace High"));
        // Ace High fills up: a player joins, the row follows and then leaves the list.
        for (int i = 0; i < 3; i++) {
            server.getLobby().step();
        }
        await(() -> names().equals(""));
        click("Hide full tables");
        click("Hide fun money tables");
        await(() -> names().equals("Big Slick,Ace High,Low Road") && "10".equals(list.getTable().getValueAt(1, 4)));
        // A table the server takes away.
        LobbyRemoveTableEvent remove = new LobbyRemoveTableEvent();
        remove.tableId = 103;
        SwingUtilities.invokeAndWait(() -> list.update(null, remove));
        assertEquals("Big Slick,Ace High", names());
    }

    @Test(timeout = 30000)
    public void b_tableOpenedInItsWindowAndFailedOpenReported() throws Exception {
        SwingUtilities.invokeAndWait(() -> list.openTable(list.getTableUpdate(101)));
        await(() -> ComponentRegistry.getComponent(101) instanceof TournamentFrame
                && ComponentRegistry.getComponent(101).isShowing());
        assertTrue(((TournamentFrame) ComponentRegistry.getComponent(101)).getTitle().startsWith("Ace High"));
        // A table the server does not have.
        TableUpdate gone = new TableUpdate((SeatInfo) GameServer.readTables(new java.io.ByteArrayInputStream(
                "999|Gone|1|1|1|100|200|10|0|0".getBytes("UTF-8"))).get(0));
        SwingUtilities.invokeLater(() -> list.openTable(gone));
        JOptionPane[] pane = new JOptionPane[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog) {
                    pane[0] = find(((javax.swing.JDialog) w).getContentPane(), JOptionPane.class, null);
                }
            }
            return pane[0] != null;
        });
        assertEquals("A connection could not be established.", pane[0].getMessage());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane[0]).dispose());
    }

    @Test(timeout = 30000)
    public void c_waitingListJoinedAndFreeSeatOffered() throws Exception {
        SwingUtilities.invokeAndWait(() -> list.joinWaitingList(list.getTableUpdate(102)));
        await(() -> dialogText(waitingListDialog()).equals("You are first in line for table Big Slick."));
        await(() -> "1 of 1".equals(list.getTable().getValueAt(0, 7)));
        server.getLobby().step();
        await(() -> dialogText(waitingListDialog()).startsWith("A seat is free at table Big Slick"));
        assertTrue(waitingListDialog().hasOkAction());
        await(() -> "".equals(list.getTable().getValueAt(0, 7)) && "5".equals(list.getTable().getValueAt(0, 4)));
    }

    @Test(timeout = 30000)
    public void d_newSessionListReplacesTheRows() throws Exception {
        // a new session's list holds Ace High alone: the other rows go
        LobbyAddTableEvent add = new LobbyAddTableEvent();
        for (Object table : LobbyChannel.getInstance().getTables()) {
            if (((SeatInfo) table).getId() == 101) {
                add.table = (SeatInfo) table;
            }
        }
        SwingUtilities.invokeAndWait(() -> {
            LobbyChannel.getInstance().handleMessage(new LobbyBlockBeginEvent());
            LobbyChannel.getInstance().handleMessage(add);
            LobbyChannel.getInstance().handleMessage(new LobbyBlockEndEvent());
        });
        assertEquals("Ace High", names());
    }
}
