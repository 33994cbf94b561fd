/*
 * A stand-in for the game server's lobby tables (part of the stand-in game server, GameServer): it keeps the tables
 * of the tables file, sends them to each client that opens the lobby channel (LobbyAddTableEvent between block
 * begin and end), changes them while running (every standin.lobby.change ms a player sits down at a real-money table
 * that has a free seat, so tables fill up; a full table with a waiting list loses a player and its first waiting
 * user is told a seat is free), sends each change as LobbyUpdateTableEvent, keeps the waiting lists and answers the
 * waiting-list request (ClientRequest 9010) with the WaitingListReply (ClientServerReply 9110).
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import poker.client.ChipAmount;
import poker.client.ClientServerReply;
import poker.client.LobbyAddTableEvent;
import poker.client.LobbyBlockBeginEvent;
import poker.client.LobbyBlockEndEvent;
import poker.client.LobbyUpdateTableEvent;
import poker.client.Placement;
import poker.client.SeatInfo;
import poker.client.SerialObject;
import poker.client.WaitingListRequest;

public class LobbyTables {

    /** Money type of fun-money tables (the Placement span). */
    public static final int FUN_MONEY = 3;

    /** Where a client's lobby events go. */
    public interface Client {
        void send(SerialObject event) throws IOException;
    }

    private static final class Table {
        int id;
        String name;
        Placement placement;
        int seats;
        int players;
        int flop;
        ChipAmount averagePot;
        final List waiting = new ArrayList();
        /** When each waiting session joined. */
        final Map joined = new ConcurrentHashMap();

        SeatInfo toSeatInfo() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(id);
            out.writeUTF(name);
            placement.write(out);
            out.writeByte(players);
            out.writeByte(flop);
            out.writeByte(waiting.size());
            out.writeByte(0);
            averagePot.writeTo(out);
            SeatInfo info = new SeatInfo();
            info.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            return info;
        }
    }

    private final List tables = new ArrayList();
    private final Map clients = new ConcurrentHashMap();
    private Thread changes;
    private long period;

    /**
     * @param seatInfos the tables file's tables (GameServer.readTables)
     */
    public LobbyTables(List seatInfos) {
        for (int i = 0; i < seatInfos.size(); i++) {
            SeatInfo info = (SeatInfo) seatInfos.get(i);
            Table t = new Table();
            t.id = info.getId();
            t.name = info.getName();
            t.placement = info.getInfo();
            t.seats = info.getInfo().getOrder();
            t.players = info.getPosition();
            t.flop = info.getOffset();
            t.averagePot = info.getCards();
            tables.add(t);
        }
    }

    private Table find(int id) {
        for (int i = 0; i < tables.size(); i++) {
            if (((Table) tables.get(i)).id == id) {
                return (Table) tables.get(i);
            }
        }
        return null;
    }

    /** The client (by its session) has opened the lobby channel: it gets every table. */
    public synchronized void open(Object session, Client client) throws IOException {
        clients.put(session, client);
        client.send(new LobbyBlockBeginEvent());
        for (int i = 0; i < tables.size(); i++) {
            LobbyAddTableEvent add = new LobbyAddTableEvent();
            add.table = ((Table) tables.get(i)).toSeatInfo();
            client.send(add);
        }
        client.send(new LobbyBlockEndEvent());
    }

    /** Joins or leaves a waiting list; the answer is the WaitingListReply. */
    public synchronized SerialObject waitingList(Object session, WaitingListRequest request) throws IOException {
        Table t = find(request.getTableId());
        int position = 0;
        int status;
        if (t == null) {
            status = request.isJoin() ? 2 : 3;
        } else if (request.isJoin()) {
            if (!t.waiting.contains(session)) {
                t.waiting.add(session);
                t.joined.put(session, Long.valueOf(System.currentTimeMillis()));
            }
            position = t.waiting.indexOf(session);
            status = 0;
        } else {
            t.joined.remove(session);
            status = t.waiting.remove(session) ? 4 : 3;
        }
        if (t != null) {
            System.out.println("waiting list of " + t.name + ": " + t.waiting.size());
            broadcast(t);
        }
        return waitingListReply(position, request.getTableId(), status);
    }

    private static SerialObject waitingListReply(int position, int tableId, int status) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(position);
        out.writeShort(tableId);
        out.writeShort(status);
        SerialObject reply = new ClientServerReply.LogonReply().getSeat(9110);
        reply.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return reply;
    }

    /**
     * One change: a full table with a waiting list loses a player and its first waiting user hears of the free
     * seat; else a player sits down at the first real-money table with a free seat.
     */
    public synchronized void step() throws IOException {
        for (int i = 0; i < tables.size(); i++) {
            Table t = (Table) tables.get(i);
            // The first in line waits one period at least.
            if (t.players >= t.seats && !t.waiting.isEmpty()
                    && System.currentTimeMillis() - ((Long) t.joined.get(t.waiting.get(0))).longValue() >= period) {
                t.players--;
                Object first = t.waiting.remove(0);
                t.joined.remove(first);
                System.out.println("seat free at " + t.name);
                send(first, waitingListReply(0, t.id, 1));
                broadcast(t);
                return;
            }
        }
        for (int i = 0; i < tables.size(); i++) {
            Table t = (Table) tables.get(i);
            if (t.players < t.seats && t.placement.getSpan() != FUN_MONEY) {
                t.players++;
                System.out.println("player joins " + t.name + ": " + t.players + " of " + t.seats);
                broadcast(t);
                return;
            }
        }
    }

    private void broadcast(Table t) throws IOException {
        for (Iterator it = clients.keySet().iterator(); it.hasNext();) {
            LobbyUpdateTableEvent update = new LobbyUpdateTableEvent();
            update.table = t.toSeatInfo();
            send(it.next(), update);
        }
    }

    private void send(Object session, SerialObject event) {
        Client client = (Client) clients.get(session);
        if (client == null) {
            return;
        }
        try {
            client.send(event);
        } catch (IOException e) {
            clients.remove(session);
        }
    }

    /** Changes the tables every period ms (none for 0 or less) until stop. */
    public void start(final long period) {
        this.period = period;
        if (period <= 0) {
            return;
        }
        changes = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(period);
                    step();
                }
            } catch (InterruptedException | IOException e) {
                // stopped
            }
        }, "standin-lobby-changes");
        changes.setDaemon(true);
        changes.start();
    }

    public void stop() {
        if (changes != null) {
            changes.interrupt();
        }
    }
}
