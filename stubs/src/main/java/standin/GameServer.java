/*
 * A stand-in for the poker game server (a game's server is not rebuilt here: a plain stand-in that lets the client
 * run). On this machine it serves HTTP on port 12001, where /connect answers SERVER and PORT of its game port (and
 * the update stand-in's files.prop and jars when an update folder is given), and the game port itself: the link
 * handshake and beats, channel opens and closes, the logon reply (a login its users file does not hold is refused)
 * and, on the lobby channel, the tables of its tables file. Everything on the game port is encoded with the client's
 * own classes (Marshaller, the MessageRegistry codec, ClientRequest, ClientServerReply, LobbyEvent, SeatInfo).
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import poker.client.AbstractCounter;
import poker.client.ChipAmount;
import poker.client.ClientRequest;
import poker.client.ClientServerReply;
import poker.client.CodedException;
import poker.client.Marshaller;
import poker.client.OpenTournamentAreaEvent;
import poker.client.MessageRegistry;
import poker.client.Placement;
import poker.client.SeatInfo;
import poker.client.SerialObject;
import poker.client.TableClientRequest;
import poker.client.WaitingListRequest;

public class GameServer {

    /** The lobby channel's target id. */
    public static final int LOBBY = 0;

    private final InetAddress bindAddress;
    private final Properties users;
    private final List tables;
    private final LobbyTables lobby;
    /** The tournament area (standin.Tournaments), on the tournament channel. */
    private final Tournaments tournaments;
    private final int beatMillis;
    private final Map sessions = new ConcurrentHashMap();
    private final AtomicInteger sessionCount = new AtomicInteger();
    private final List sockets = new ArrayList();
    /** The tables' play, by table id (the table channel's target id). */
    private final Map games = new ConcurrentHashMap();
    private HttpServer http;
    private ServerSocket game;
    private volatile boolean running;

    /**
     * @param users name=password lines
     * @param tables the lobby's tables, one SeatInfo each
     */
    public GameServer(InetAddress bindAddress, Properties users, List tables, int beatMillis) {
        this.bindAddress = bindAddress;
        this.users = users;
        this.tables = tables;
        this.lobby = new LobbyTables(tables);
        this.beatMillis = beatMillis;
        MessageRegistry.getDefault().register(new ClientRequest.LogonRequest());
        MessageRegistry.getDefault().register(new TableClientRequest.SitDown());
        for (int i = 0; i < tables.size(); i++) {
            TableGame game = TableGame.of((SeatInfo) tables.get(i), new String[] { "Robot", "Dealbot" });
            games.put(Integer.valueOf(game.getId()), game);
        }
        try (InputStream in = open(System.getProperty("standin.tournaments"), "tournaments.txt")) {
            tournaments = new Tournaments(in);
            List tourneyTables = tournaments.getTables();
            for (int i = 0; i < tourneyTables.size(); i++) {
                TableGame game = TableGame.of((SeatInfo) tourneyTables.get(i), new String[] { "Robot", "Dealbot" });
                games.put(Integer.valueOf(game.getId()), game);
            }
        } catch (IOException e) {
            throw new IllegalStateException("tournaments file: " + e);
        }
        MessageRegistry.getDefault().register(new OpenTournamentAreaEvent());
    }

    /**
     * Usage: GameServer [USERSFILE [TABLESFILE]]. Settings (system properties): standin.http.port (12001),
     * standin.game.port (12002), standin.bind (address to listen on, default this machine's loopback address),
     * standin.server (the SERVER /connect answers; default the address the request came in on), standin.beat
     * (beat interval in ms, 5000), standin.update.dir (folder of jars the update stand-in serves on the same port).
     */
    public static void main(String[] args) throws IOException {
        InetAddress bind = System.getProperty("standin.bind") != null
                ? InetAddress.getByName(System.getProperty("standin.bind")) : InetAddress.getLoopbackAddress();
        Properties users = new Properties();
        try (InputStream in = open(args.length > 0 ? args[0] : null, "users.prop")) {
            users.load(in);
        }
        List tables;
        try (InputStream in = open(args.length > 1 ? args[1] : null, "tables.txt")) {
            tables = readTables(in);
        }
        GameServer server = new GameServer(bind, users, tables, Integer.getInteger("standin.beat", 5000).intValue());
        server.start(Integer.getInteger("standin.http.port", 12001).intValue(),
                Integer.getInteger("standin.game.port", 12002).intValue());
        server.lobby.start(Long.getLong("standin.lobby.change", 10000L).longValue());
        String updates = System.getProperty("standin.update.dir");
        if (updates != null) {
            UpdateServer.install(server.http, new File(updates));
        }
        System.out.println("Game server stand-in: HTTP " + server.getHttpPort() + ", game port " + server.getGamePort()
                + ", " + users.size() + " users, " + tables.size() + " tables");
    }

    /** The named file, or the stand-in's own copy of it. */
    private static InputStream open(String path, String resource) throws IOException {
        if (path != null) {
            return new FileInputStream(path);
        }
        return GameServer.class.getResourceAsStream(resource);
    }

    /**
     * Tables file: one table a line, fields separated by '|': id, name, game (lane), money (span: 1 real, 3 fun),
     * limit (level: 1 fixed .. 5 no limit), small and big stake in cents, seats, players, average pot in cents,
     * percentage of players seeing the flop. Blank lines and lines starting with '#' are skipped.
     */
    public static List readTables(InputStream in) throws IOException {
        List tables = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(Integer.parseInt(f[0].trim()));
            out.writeUTF(f[1].trim());
            new Placement(Integer.parseInt(f[2].trim()), Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim()),
                    ChipAmount.fromCents(Long.parseLong(f[5].trim())), ChipAmount.fromCents(Long.parseLong(f[6].trim())),
                    Integer.parseInt(f[7].trim())).write(out);
            out.writeByte(Integer.parseInt(f[8].trim()));
            out.writeByte(f.length > 10 ? Integer.parseInt(f[10].trim()) : 0);
            out.writeByte(0);
            out.writeByte(0);
            ChipAmount.fromCents(Long.parseLong(f[9].trim())).writeTo(out);
            SeatInfo table = new SeatInfo();
            table.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            tables.add(table);
        }
        return tables;
    }

    /** Starts HTTP and the game port; a port of 0 takes a free one. */
    public void start(int httpPort, int gamePort) throws IOException {
        running = true;
        game = new ServerSocket(gamePort, 50, bindAddress);
        http = HttpServer.create(new InetSocketAddress(bindAddress, httpPort), 0);
        http.createContext("/connect", this::connect);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        Thread accept = new Thread(this::acceptLoop, "standin-game-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The play of a table, by its id. */
    public TableGame getTable(int id) {
        return (TableGame) games.get(Integer.valueOf(id));
    }

    /** The lobby's tables. */
    public LobbyTables getLobby() {
        return lobby;
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getGamePort() {
        return game.getLocalPort();
    }

    /** The links connected now. */
    public int getLinkCount() {
        synchronized (sockets) {
            return sockets.size();
        }
    }

    /** Stops both ports and drops every link. */
    public void stop() {
        running = false;
        lobby.stop();
        http.stop(0);
        try {
            game.close();
        } catch (IOException e) {
            // closing anyway
        }
        synchronized (sockets) {
            for (int i = 0; i < sockets.size(); i++) {
                try {
                    ((Socket) sockets.get(i)).close();
                } catch (IOException e) {
                    // closing anyway
                }
            }
            sockets.clear();
        }
    }

    private void connect(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        String host = System.getProperty("standin.server", ex.getLocalAddress().getAddress().getHostAddress());
        byte[] body = ("SERVER=" + host + "\nPORT=" + getGamePort() + "\n").getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = game.accept();
                synchronized (sockets) {
                    sockets.add(s);
                }
                Thread t = new Thread(() -> serve(s), "standin-game-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client link: the handshake, then frames until the link ends. */
    private void serve(Socket socket) {
        Link link = null;
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            if (in.readByte() != (byte) 0x9E) {
                out.writeByte(0xF0);
                return;
            }
            Session session;
            byte kind = in.readByte();
            if (kind == 0x10) {
                if (in.readByte() != 1) {
                    out.writeByte(0xF1);
                    return;
                }
                session = new Session("session-" + sessionCount.incrementAndGet());
                sessions.put(session.name, session);
            } else if (kind == 0x11) {
                session = (Session) sessions.get(in.readUTF());
                if (session == null) {
                    out.writeByte(0xF2);
                    return;
                }
            } else {
                out.writeByte(0xF3);
                return;
            }
            out.writeByte(0x17);
            out.writeUTF(session.name);
            out.writeInt(beatMillis);
            out.flush();
            link = new Link(session, out);
            session.link = link;
            link.startBeats();
            while (true) {
                byte token = in.readByte();
                if (token == (byte) 0xBE) {
                    in.readByte();
                } else if (token == (byte) 0xCD) {
                    byte[] data = new byte[in.readInt() - 5];
                    in.readFully(data);
                    handlePacket(link, data);
                } else if (token == 0x20) {
                    link.write(0x27, null);
                    sessions.remove(session.name);
                    return;
                } else if (token == 0x27) {
                    sessions.remove(session.name);
                    return;
                } else {
                    System.out.println("invalid token " + token);
                    return;
                }
            }
        } catch (EOFException e) {
            // the client went away
        } catch (CodedException e) {
            System.out.println("link ended: " + e);
        } catch (IOException e) {
            if (running) {
                System.out.println("link ended: " + e);
            }
        } finally {
            if (link != null) {
                link.stopBeats();
                link.leaveAll();
            }
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
            synchronized (sockets) {
                sockets.remove(socket);
            }
        }
    }

    /** A channel packet from the client. */
    private void handlePacket(Link link, byte[] packet) throws IOException, CodedException {
        int target = Marshaller.readInt(packet, 1);
        int packetId = Marshaller.readInt(packet, 5);
        switch (packet[0]) {
        case 0x30: // open
            if (target == Tournaments.TARGET) {
                link.packet(Marshaller.buildHeader((byte) 0x37, target, packetId));
                return;
            }
            if (target != LOBBY) {
                TableGame table = (TableGame) games.get(Integer.valueOf(target));
                link.packet(Marshaller.buildHeader((byte) (table == null ? 0x3F : 0x37), target, packetId));
                if (table != null) {
                    table.join(link.viewer(target));
                }
                return;
            }
            link.packet(Marshaller.buildHeader((byte) 0x37, target, packetId));
            final Session session = link.session;
            lobby.open(session, event -> {
                Link current = session.link;
                if (current == null) {
                    throw new IOException("no link");
                }
                try {
                    current.packet(Marshaller.marshal(event, LOBBY));
                } catch (CodedException e) {
                    throw new IOException(e);
                }
            });
            return;
        case 0x40: // close
            tournaments.leave(link.viewer(target));
            link.leave(target);
            link.packet(Marshaller.buildHeader((byte) 0x47, target, packetId));
            return;
        case (byte) 0x8E: // request
            AbstractCounter request;
            try {
                request = Marshaller.unmarshalEvent(packet);
            } catch (Exception e) {
                System.out.println("unreadable request: " + e);
                return;
            }
            System.out.println("request " + request + " on " + target);
            if (request instanceof ClientRequest.LogonRequest) {
                ClientRequest.LogonRequest logon = (ClientRequest.LogonRequest) request;
                String password = users.getProperty(logon.getName());
                boolean accepted = password != null && password.equals(logon.getPassword());
                if (accepted) {
                    link.session.user = logon.getName();
                }
                reply(link, target, packetId, new ClientServerReply.LogonReply(accepted ? 1 : 0));
            } else if (request instanceof WaitingListRequest) {
                reply(link, target, packetId, lobby.waitingList(link.session, (WaitingListRequest) request));
            } else if (target == Tournaments.TARGET) {
                reply(link, target, packetId, tournaments.request(link.viewer(target), request));
            } else if (games.containsKey(Integer.valueOf(target))) {
                TableGame table = (TableGame) games.get(Integer.valueOf(target));
                reply(link, target, packetId, table.request(link.viewer(target), request));
            }
            return;
        default:
            // events from the client and channel answers need no reply; the tournament area answers its events
            if (target == Tournaments.TARGET && packet[0] == Marshaller.EVENT) {
                tournaments.event(link.viewer(target), Marshaller.unmarshal(packet));
            }
            return;
        }
    }

    private void reply(Link link, int target, int packetId, SerialObject reply) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(Marshaller.buildHeader((byte) 0xE8, target, packetId));
        MessageRegistry.getDefault().write(reply, bytes);
        link.packet(bytes.toByteArray());
    }

    /** A client's session: it outlives a link, so that the client can come back to it. */
    private static final class Session {
        final String name;
        volatile Link link;
        volatile String user;

        Session(String name) {
            this.name = name;
        }
    }

    /** One connected link of a session: frames out, and beats on a timer. */
    private final class Link {
        final Session session;
        private final DataOutputStream out;
        private Thread beats;
        private final Map viewers = new java.util.HashMap();

        Link(Session session, DataOutputStream out) {
            this.session = session;
            this.out = out;
        }

        synchronized void write(int token, byte[] body) throws IOException {
            out.writeByte(token);
            if (body != null) {
                out.write(body);
            }
            out.flush();
        }

        /** A channel packet: 0xCC, the frame's length, the packet. */
        synchronized void packet(byte[] data) throws IOException {
            out.writeByte(0xCC);
            out.writeInt(1 + 4 + data.length);
            out.write(data);
            out.flush();
        }

        void startBeats() {
            beats = new Thread(() -> {
                int n = 0;
                try {
                    while (true) {
                        Thread.sleep(beatMillis);
                        write(0xBE, new byte[] { (byte) n++ });
                    }
                } catch (InterruptedException | IOException e) {
                    // link over
                }
            }, "standin-beats");
            beats.setDaemon(true);
            beats.start();
        }

        void stopBeats() {
            beats.interrupt();
        }

        /** The link's viewer of a table channel, the same one for each call. */
        synchronized TableGame.Viewer viewer(final int target) {
            TableGame.Viewer viewer = (TableGame.Viewer) viewers.get(Integer.valueOf(target));
            if (viewer == null) {
                viewer = new TableGame.Viewer() {
                    public void send(SerialObject event) throws IOException {
                        try {
                            packet(Marshaller.marshal(event, target));
                        } catch (CodedException e) {
                            throw new IOException(e);
                        }
                    }

                    public String getUser() {
                        return session.user;
                    }
                };
                viewers.put(Integer.valueOf(target), viewer);
            }
            return viewer;
        }

        void leave(int target) {
            TableGame.Viewer viewer;
            synchronized (this) {
                viewer = (TableGame.Viewer) viewers.remove(Integer.valueOf(target));
            }
            TableGame table = (TableGame) games.get(Integer.valueOf(target));
            if (viewer != null && table != null) {
                table.leave(viewer);
            }
        }

        void leaveAll() {
            Object[] targets;
            synchronized (this) {
                targets = viewers.keySet().toArray();
            }
            for (int i = 0; i < targets.length; i++) {
                leave(((Integer) targets[i]).intValue());
            }
        }
    }
}
