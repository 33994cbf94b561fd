/*
 * A stand-in for the game server's tournament area (part of the game server stand-in, standin.GameServer): it holds
 * the tournaments of a small file (tournaments.txt) and the players' funds, and on the tournament channel (target
 * 314000) answers the client's tournament messages from that state: the list (ViewTournamentAreaEvent, filtered by
 * the TableFilter the client sends), a tournament's view (ViewTournamentEvent), registration and deregistration
 * (RegistrationChangedMessage; InsufficientFundsEvent when the player's funds do not cover the buy-in), "go to
 * table" (ServerOpenTableEvent of the tournament's table), and in a running tournament with rebuys the rebuy and
 * add-on offer (RebuyOfferEvent) and the buying of chips (requests 2206/2207, replies 2306/2307). Every message is
 * encoded with the client's own classes.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import poker.client.AbstractCounter;
import poker.client.AccountType;
import poker.client.BuyChipsDetailsReply;
import poker.client.BuyChipsDetailsRequest;
import poker.client.BuyChipsRequest;
import poker.client.BuyChipsStatusReply;
import poker.client.BuyInType;
import poker.client.ChipAmount;
import poker.client.ChipRounding;
import poker.client.ClientSettings2;
import poker.client.ConnectionEstablishedEvent2;
import poker.client.DeregisterEvent;
import poker.client.EntryCost;
import poker.client.GameType;
import poker.client.InsufficientFundsEvent;
import poker.client.MessageEvent;
import poker.client.Money;
import poker.client.NameFilter;
import poker.client.NamedEntry;
import poker.client.OpenTableRequest;
import poker.client.OpenTournamentAreaEvent;
import poker.client.OpenTournamentEvent;
import poker.client.PurchaseState;
import poker.client.RebuyOfferEvent;
import poker.client.RegisterEvent;
import poker.client.RegistrationChangedMessage;
import poker.client.SeatInfo;
import poker.client.SerialObject;
import poker.client.ServerOpenTableEvent;
import poker.client.StreamUtil;
import poker.client.TableFilter;
import poker.client.TournamentAreaState;
import poker.client.TournamentError;
import poker.client.TournamentRecord;
import poker.client.ValidityRange;
import poker.client.ViewTournamentAreaEvent;
import poker.client.ViewTournamentEvent;

public class Tournaments {
    /** The tournament channel's target id (TournamentChannel.ID). */
    public static final int TARGET = 314000;
    /** Chips a player starts a tournament with. */
    public static final int START_CHIPS = 1500;
    /** States (SessionState): 0 not started (registering), 1 finished, 3 running. */
    public static final int NOT_STARTED = 0;
    public static final int RUNNING = 3;

    private final Map tournaments = new LinkedHashMap();
    private final Map funds = new LinkedHashMap();
    /** The area's viewers, each with the filter it asked for. */
    private final Map viewers = new LinkedHashMap();

    /** One tournament of the file. */
    static final class Tournament {
        int id;
        String name;
        int kind;
        int state;
        Date start;
        long buyIn;
        long fee;
        int rebuys;
        int seats;
        int game;
        int limit;
        /** name to chips, in the order they came */
        final Map players = new LinkedHashMap();
        /** name to chips bought by rebuys and add-ons */
        final Map bought = new LinkedHashMap();

        int tableId() {
            return id * 10;
        }
    }

    /**
     * Tournaments file: one line a tournament, fields separated by '|': id, name, kind (0 scheduled, 1 sit and go),
     * state (0 not started, 1 finished, 3 running), start in minutes from now, buy-in and fee in cents, rebuys, seats,
     * game (1 Hold'em), limit (5 no limit), then the players as name:chips separated by spaces. Lines
     * "funds|name|cents" give a player's funds (a player without a line has none). Blank lines and lines starting
     * with '#' are skipped.
     */
    public Tournaments(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("funds")) {
                funds.put(f[1].trim(), Long.valueOf(f[2].trim()));
                continue;
            }
            Tournament t = new Tournament();
            t.id = Integer.parseInt(f[0].trim());
            t.name = f[1].trim();
            t.kind = Integer.parseInt(f[2].trim());
            t.state = Integer.parseInt(f[3].trim());
            t.start = new Date(System.currentTimeMillis() / 60000L * 60000L + Long.parseLong(f[4].trim()) * 60000L);
            t.buyIn = Long.parseLong(f[5].trim());
            t.fee = Long.parseLong(f[6].trim());
            t.rebuys = Integer.parseInt(f[7].trim());
            t.seats = Integer.parseInt(f[8].trim());
            t.game = Integer.parseInt(f[9].trim());
            t.limit = Integer.parseInt(f[10].trim());
            String[] players = f.length > 11 ? f[11].trim().split("\\s+") : new String[0];
            for (int i = 0; i < players.length; i++) {
                if (players[i].length() > 0) {
                    String[] p = players[i].split(":");
                    t.players.put(p[0], Integer.valueOf(p[1]));
                }
            }
            tournaments.put(Integer.valueOf(t.id), t);
        }
    }

    /** The tables of the running tournaments (one each), as lobby tables for the table play stand-in. */
    public List getTables() throws IOException {
        List tables = new ArrayList();
        for (Iterator it = tournaments.values().iterator(); it.hasNext();) {
            Tournament t = (Tournament) it.next();
            if (t.state == RUNNING) {
                tables.add(tableOf(t));
            }
        }
        return tables;
    }

    private static SeatInfo tableOf(Tournament t) throws IOException {
        String line = t.tableId() + "|" + t.name + " - Table 1|" + t.game + "|1|" + t.limit + "|10|20|9|"
                + t.players.size() + "|0";
        return (SeatInfo) GameServer.readTables(new ByteArrayInputStream(line.getBytes(StandardCharsets.UTF_8))).get(0);
    }

    public synchronized long getFunds(String user) {
        Long f = (Long) funds.get(user);
        return f == null ? 0L : f.longValue();
    }

    public synchronized boolean isRegistered(int tournamentId, String user) {
        Tournament t = (Tournament) tournaments.get(Integer.valueOf(tournamentId));
        return t != null && t.players.containsKey(user);
    }

    /** A message of the client on the tournament channel. */
    public synchronized void event(TableGame.Viewer viewer, SerialObject event) throws IOException {
        if (event instanceof OpenTournamentAreaEvent) {
            TableFilter filter = ((OpenTournamentAreaEvent) event).area;
            viewers.put(viewer, filter);
            viewer.send(serverTime());
            viewer.send(list(0, filter, tournaments.values()));
        } else if (event instanceof TournamentAreaState) {
            TableFilter filter = ((TournamentAreaState) event).details;
            viewers.put(viewer, filter);
            viewer.send(list(0, filter, tournaments.values()));
        } else if (event instanceof OpenTournamentEvent) {
            Tournament t = get(((OpenTournamentEvent) event).getTournamentId());
            if (t != null) {
                viewer.send(view(t));
                if (t.state == RUNNING && t.rebuys > 0 && t.players.containsKey(viewer.getUser())) {
                    viewer.send(rebuyOffer(t, viewer.getUser()));
                }
            }
        } else if (event instanceof RegisterEvent) {
            register(viewer, get(((RegisterEvent) event).getSeatId()));
        } else if (event instanceof DeregisterEvent) {
            deregister(viewer, get(((DeregisterEvent) event).getSeatNumber()));
        } else if (event instanceof OpenTableRequest) {
            Tournament t = get(((OpenTableRequest) event).getTournamentId());
            if (t != null && t.state == RUNNING) {
                viewer.send(openTable(t));
            }
        }
    }

    /** A request of the client on the tournament channel: buying chips, or the user's chips. */
    public synchronized SerialObject request(TableGame.Viewer viewer, AbstractCounter request) throws IOException {
        String user = viewer.getUser();
        if (request instanceof BuyChipsRequest) {
            BuyChipsRequest buy = (BuyChipsRequest) request;
            Tournament t = get(buy.tournamentId);
            BuyChipsStatusReply reply = new BuyChipsStatusReply();
            long cost = t == null ? 0 : t.buyIn * buy.count;
            if (t != null && t.state == RUNNING && t.players.containsKey(user) && buy.count > 0
                    && boughtCount(t, user) + buy.count <= t.rebuys && getFunds(user) >= cost) {
                funds.put(user, Long.valueOf(getFunds(user) - cost));
                reply.chipCount = START_CHIPS * buy.count;
                t.players.put(user, Integer.valueOf(((Integer) t.players.get(user)).intValue() + reply.chipCount));
                t.bought.put(user, Integer.valueOf(bought(t, user) + reply.chipCount));
                // the player's new chips in the tournament's view, the new prize pool in the list's row
                viewer.send(view(t));
                rowChanged(t);
            }
            return reply;
        } else if (request instanceof BuyChipsDetailsRequest) {
            Tournament t = get(((BuyChipsDetailsRequest) request).tournamentId);
            BuyChipsDetailsReply reply = new BuyChipsDetailsReply();
            if (t != null && t.players.containsKey(user)) {
                reply.chipCount = bought(t, user);
                reply.totalChips = ((Integer) t.players.get(user)).intValue();
            }
            return reply;
        }
        return null;
    }

    /** The viewer's link has closed the channel. */
    public synchronized void leave(TableGame.Viewer viewer) {
        viewers.remove(viewer);
    }

    private Tournament get(int id) {
        return (Tournament) tournaments.get(Integer.valueOf(id));
    }

    private int bought(Tournament t, String user) {
        Integer b = (Integer) t.bought.get(user);
        return b == null ? 0 : b.intValue();
    }

    private int boughtCount(Tournament t, String user) {
        return bought(t, user) / START_CHIPS;
    }

    /** Registers the user when the tournament takes players and the user's funds cover buy-in and fee. */
    private void register(TableGame.Viewer viewer, Tournament t) throws IOException {
        String user = viewer.getUser();
        if (t == null || user == null || t.state != NOT_STARTED || t.players.containsKey(user)
                || t.players.size() >= t.seats) {
            viewer.send(message("Registration is closed, full, or already made."));
            return;
        }
        long cost = t.buyIn + t.fee;
        if (getFunds(user) < cost) {
            viewer.send(insufficientFunds(user, cost));
            return;
        }
        funds.put(user, Long.valueOf(getFunds(user) - cost));
        t.players.put(user, Integer.valueOf(START_CHIPS));
        changed(viewer, t);
    }

    private void deregister(TableGame.Viewer viewer, Tournament t) throws IOException {
        String user = viewer.getUser();
        if (t == null || t.state != NOT_STARTED || !t.players.containsKey(user)) {
            viewer.send(message("Deregistration is possible only before the start."));
            return;
        }
        t.players.remove(user);
        funds.put(user, Long.valueOf(getFunds(user) + t.buyIn + t.fee));
        changed(viewer, t);
    }

    /** Tells the user the registration changed, and every viewer of the list the tournament's new row. */
    private void changed(TableGame.Viewer viewer, Tournament t) throws IOException {
        viewer.send(build(new RegistrationChangedMessage(), out -> {
            out.writeInt(0);
            writeRecord(out, t);
        }));
        rowChanged(t);
    }

    /** Every viewer of the list gets the tournament's new row. */
    private void rowChanged(Tournament t) throws IOException {
        List one = new ArrayList();
        one.add(t);
        for (Iterator it = viewers.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            try {
                ((TableGame.Viewer) e.getKey()).send(list(1, (TableFilter) e.getValue(), one));
            } catch (IOException ex) {
                it.remove();
            }
        }
    }

    private static ConnectionEstablishedEvent2 serverTime() throws IOException {
        return build(new ConnectionEstablishedEvent2(), out -> {
            out.writeLong(System.currentTimeMillis());
            out.writeShort(0);
        });
    }

    /** The list message: all tournaments the filter passes (mode 0), or the changed ones (mode 1, unfiltered). */
    private static ViewTournamentAreaEvent list(int mode, TableFilter filter, java.util.Collection all)
            throws IOException {
        List rows = new ArrayList();
        for (Iterator it = all.iterator(); it.hasNext();) {
            Tournament t = (Tournament) it.next();
            TournamentRecord record = record(t);
            if (mode != 0 || filter == null || filter.matches(record)) {
                rows.add(t);
            }
        }
        return build(new ViewTournamentAreaEvent(), out -> {
            out.writeByte(1);
            out.writeByte(mode);
            out.writeShort(rows.size());
            for (int i = 0; i < rows.size(); i++) {
                writeRecord(out, (Tournament) rows.get(i));
            }
        });
    }

    static TournamentRecord record(Tournament t) throws IOException {
        TournamentRecord record = new TournamentRecord();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeRecord(new DataOutputStream(bytes), t);
        record.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return record;
    }

    /** A tournament's row (TournamentRecord's layout). */
    static void writeRecord(DataOutputStream out, Tournament t) throws IOException {
        out.writeByte(2);
        out.writeInt(t.id);
        out.writeByte(0);
        (t.kind == 0 ? GameType.SCHEDULED : GameType.SIT_AND_GO).writeEntry(out);
        out.writeShort(t.seats);
        out.writeUTF(t.name);
        new EntryCost(money(t.buyIn)).writeTo(out);
        out.writeShort(t.rebuys);
        out.writeByte(t.game);
        out.writeByte(t.limit);
        StreamUtil.writeDate(out, t.kind == 1 && t.state == NOT_STARTED ? poker.client.SessionState.expiry : t.start);
        out.writeByte(t.state);
        out.writeShort(t.players.size());
        out.writeShort(t.state == 1 ? t.players.size() : t.seats);
        out.writeShort(0);
        out.writeShort(0);
        prizePool(t).write(out);
        StreamUtil.writeBoolean(out, false);
        StreamUtil.writeBoolean(out, t.state == 1);
        NameFilter.ALL.writeTo(out);
    }

    private static Money money(long cents) {
        return new Money(AccountType.REAL, ChipAmount.fromCents(cents));
    }

    private static Money prizePool(Tournament t) {
        int entries = t.players.size();
        for (Iterator it = t.bought.values().iterator(); it.hasNext();) {
            entries += ((Integer) it.next()).intValue() / START_CHIPS;
        }
        return money(t.buyIn * entries);
    }

    /** The tournament's view: players (ranked by the client), blind levels, buy-in and rebuy purchases. */
    static ViewTournamentEvent view(Tournament t) throws IOException {
        return build(new ViewTournamentEvent(), out -> {
            out.writeByte(0);
            out.writeInt(t.id);
            out.writeByte(0);
            StreamUtil.writeNullableString(out, t.name);
            StreamUtil.writeDate(out, t.start);
            StreamUtil.writeDate(out, poker.client.SessionState.expiry);
            out.writeShort(t.players.size());
            int i = 0;
            for (Iterator it = t.players.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry p = (Map.Entry) it.next();
                out.writeInt(1000 + i);
                out.writeByte(0);
                out.writeUTF((String) p.getKey());
                out.writeUTF("Country");
                out.writeUTF("City");
                out.writeShort(t.state == RUNNING ? 10 + (i % 9) : 0);
                out.writeInt(t.state == NOT_STARTED ? -1 : ((Integer) p.getValue()).intValue());
                out.writeShort(t.state == 1 ? i + 1 : 0);
                // a finished tournament's first three share the prize pool 50/30/20
                money(t.state == 1 && i < 3 ? prizePool(t).getCents() * new int[] { 5, 3, 2 }[i] / 10 : 0).write(out);
                out.writeByte(0);
            }
            out.writeShort(4);
            for (int level = 0; level < 4; level++) {
                out.writeByte(t.game);
                out.writeByte(t.limit);
                out.writeByte(level);
                out.writeInt(600);
                out.writeInt(1000 << level);
                out.writeInt(level == 0 ? 0 : 100 << level);
                out.writeUTF("");
            }
            out.writeShort(0);
            ChipRounding.TRUNCATE_EVEN.writeEntry(out);
            out.writeShort(t.rebuys > 0 ? 2 : 1);
            new ClientSettings2(0, new EntryCost(money(t.buyIn)), START_CHIPS, -1, 1, ValidityRange.EMPTY, 0, 0,
                    money(t.buyIn)).writeTo(out);
            if (t.rebuys > 0) {
                new ClientSettings2(1, new EntryCost(money(t.buyIn)), START_CHIPS, -1, t.rebuys,
                        new ValidityRange(0, 2), 0, 0, money(t.buyIn)).writeTo(out);
            }
            prizePool(t).write(out);
            StreamUtil.writeBoolean(out, t.state == 1);
        });
    }

    /** The rebuy offer: up to the rebuys left, START_CHIPS each for the buy-in. */
    private RebuyOfferEvent rebuyOffer(Tournament t, String user) throws IOException {
        int left = t.rebuys - boughtCount(t, user);
        return build(new RebuyOfferEvent(), out -> {
            (left > 0 ? TournamentError.UNDEFINED : TournamentError.REBUY_PERIOD_HAS_ENDED).writeEntry(out);
            out.writeInt(t.id);
            out.writeInt(START_CHIPS * t.rebuys);
            out.writeInt(START_CHIPS * Math.max(left, 0));
            out.writeBoolean(false);
            out.writeByte(1);
            money(getFunds(user)).write(out);
            out.writeByte(1);
            out.writeInt(1);
            BuyInType.REBUY.writeEntry(out);
            out.writeInt(START_CHIPS);
            out.writeInt(0);
            out.writeInt(Math.max(left, 0));
            out.writeInt(1);
            out.writeByte(2);
            money(t.buyIn).write(out);
            out.writeInt(boughtCount(t, user));
            out.writeInt(t.rebuys);
            (left > 0 ? PurchaseState.ACTIVE : PurchaseState.ALL_PURCHASES_DONE).writeEntry(out);
            out.writeInt(0);
        });
    }

    private InsufficientFundsEvent insufficientFunds(String user, long cost) throws IOException {
        long balance = getFunds(user);
        return build(new InsufficientFundsEvent(), out -> {
            out.writeUTF(user);
            out.writeInt(1);
            money(cost).write(out);
            out.writeInt(1);
            money(balance).write(out);
            money(0).write(out);
        });
    }

    private static MessageEvent message(String text) throws IOException {
        return build(new MessageEvent(), out -> {
            out.writeUTF("Tournament area");
            out.writeUTF(text);
            out.writeInt(0);
        });
    }

    private static ServerOpenTableEvent openTable(Tournament t) throws IOException {
        SeatInfo table = tableOf(t);
        return build(new ServerOpenTableEvent(), out -> {
            out.writeInt(t.id);
            out.writeByte(0);
            new NamedEntry(table.getId(), table.getName(), table.getInfo(), (byte) 0).serialize(out);
        });
    }

    interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /** A message read back from the bytes the body writes (the client's own decoding). */
    static <T extends SerialObject> T build(T message, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        message.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return message;
    }
}
