package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import poker.client.ClientConnection;
import poker.client.ConnectionStatus;
import poker.client.LobbyChannel;
import poker.client.NetworkClient;
import poker.client.TransportConfig;

/**
 * The client's game link against the stand-in game server: connecting and the lobby, logging
 * in, Retry after the server went away, and the link closed at exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameLinkTest {
    private static final InetAddress HOST = InetAddress.getLoopbackAddress();
    private static GameServer server;
    private static ConnectionStatus status = new ConnectionStatus();

    @BeforeClass
    public static void startServer() throws Exception {
        server = newServer();
        server.start(0, 0);
        System.setProperty("pokerserver.http.port", String.valueOf(server.getHttpPort()));
        TransportConfig.getDefaults().setProperty("transport.reconnect.max", "1");
        ClientConnection.open(HOST.getHostAddress(), null, status);
    }

    private static GameServer newServer() throws Exception {
        Properties users = new Properties();
        users.setProperty("alice", "secret");
        return new GameServer(HOST, users,
                GameServer.readTables(GameServer.class.getResourceAsStream("tables.txt")), 500);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits until the lobby's state reaches the one wanted, after the event thread ran. */
    private static void awaitStatus(int state) throws Exception {
        for (int i = 0; i < 300 && (status.getState() != state
                || state == 4 && LobbyChannel.getInstance().getTables().size() < 3); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertEquals(state, status.getState());
    }

    @Test(timeout = 20000)
    public void a_connectOpensLobbyWithTables() throws Exception {
        ClientConnection.getInstance().connect();
        awaitStatus(4);
        assertEquals(2, ClientConnection.getInstance().getStateCode());
        assertEquals(3, LobbyChannel.getInstance().getTables().size());
        // a Retry while connected leaves the link and the lobby as they are
        ClientConnection.getInstance().connect();
        assertEquals(4, status.getState());
    }

    @Test(timeout = 20000)
    public void b_logonRefusedThenAccepted() throws Exception {
        NetworkClient client = new NetworkClient() {
        };
        client.connect("mallory", "secret");
        assertFalse(client.isConnected());
        client.connect("alice", "secret");
        assertTrue(client.isConnected());
    }

    @Test(timeout = 30000)
    public void c_retryReconnectsAfterServerCameBack() throws Exception {
        int http = server.getHttpPort();
        int game = server.getGamePort();
        server.stop();
        awaitStatus(1);
        server = newServer();
        server.start(http, game);
        ClientConnection.getInstance().connect();
        awaitStatus(4);
        assertEquals(3, LobbyChannel.getInstance().getTables().size());
    }

    @Test(timeout = 20000)
    public void d_exitClosesLink() throws Exception {
        ClientConnection.getInstance().disconnect();
        ClientConnection.getInstance().close();
        assertEquals(4, ClientConnection.getInstance().getStateCode());
        for (int i = 0; i < 100 && server.getLinkCount() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, server.getLinkCount());
    }
}
