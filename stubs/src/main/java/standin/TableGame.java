/*
 * A stand-in for the game server's table play (part of the game server stand-in, GameServer): one cash table of ten
 * seats where a user sits down, buys in, sits out, chats and plays hold'em hands against the stand-in's own players.
 * It deals real shuffled cards, asks the seated user to act (the options event, 1208), applies the user's actions and
 * its own players' plain moves (check, else call), deals the board, settles the pot at a showdown with a hand
 * evaluation, takes a rake and sends the winners. Every event is one of the client's own table event classes.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import poker.client.AbstractCounter;
import poker.client.ActionOptionsEvent;
import poker.client.ActionSequence;
import poker.client.BindTextureEvent;
import poker.client.Card;
import poker.client.CardEvent;
import poker.client.ChipAmount;
import poker.client.ChipSplitter;
import poker.client.ConfigureEvent;
import poker.client.DealEvent;
import poker.client.DealtPendingEvent;
import poker.client.DrawLineEvent;
import poker.client.EventPayload;
import poker.client.FillRowEvent;
import poker.client.GameEvents;
import poker.client.GameStartEvent;
import poker.client.GridPosition;
import poker.client.Hand;
import poker.client.InfoEvent;
import poker.client.LabelEvent;
import poker.client.NickInfo;
import poker.client.Placement;
import poker.client.PlayerAction;
import poker.client.PlayerFlags;
import poker.client.PocketCardsEvent;
import poker.client.SeatActionEvent;
import poker.client.SeatInfo;
import poker.client.SeatInfo2;
import poker.client.SeatLeaveEvent;
import poker.client.SeatsEvent;
import poker.client.SerialObject;
import poker.client.SetTextureEvent;
import poker.client.SlotEvent;
import poker.client.SlotSitOutEvent;
import poker.client.StopEvent;
import poker.client.TableClientRequest;
import poker.client.TableEvent;
import poker.client.TableServerReply;
import poker.client.TableStateEvent;
import poker.client.TextureAssignEvent;
import poker.client.TimeBankEvent;
import poker.client.WinEvent;
import poker.client.WinnersEvent;

public class TableGame {

    /** Where a table's events go: one viewer's channel. */
    public interface Viewer {
        void send(SerialObject event) throws IOException;

        /** The logged-in user, or null. */
        String getUser();
    }

    public static final int SEATS = 10;
    /** How long a user has to act before the stand-in checks or folds for him. */
    public static long actTimeoutMillis = 30000;
    /** The pause between hands and between streets. */
    public static long pauseMillis = 1500;

    private final int id;
    private final String name;
    private final ChipAmount smallBlind;
    private final ChipAmount bigBlind;
    private final SeatInfo2[] seats = new SeatInfo2[SEATS];
    private final Viewer[] owners = new Viewer[SEATS];
    /** The seats with a player in the seat list last sent to every viewer (at the hand's start). */
    private final boolean[] listed = new boolean[SEATS];
    private final List viewers = new ArrayList();
    private final SecureRandom random = new SecureRandom();
    private Thread dealer;
    private volatile boolean running = true;
    private int gameId = 1000;
    private int button = -1;

    // the hand being played
    private final boolean[] inHand = new boolean[SEATS];
    private final Card[][] holes = new Card[SEATS][];
    private final ChipAmount[] roundBets = new ChipAmount[SEATS];
    private final ChipAmount[] handBets = new ChipAmount[SEATS];
    private final List board = new ArrayList();
    private int toAct = -1;
    private PlayerAction answer;

    /**
     * @param robots the stand-in's own players, seated with 100 big blinds each
     */
    public TableGame(int id, String name, ChipAmount smallBlind, ChipAmount bigBlind, String[] robots) {
        this.id = id;
        this.name = name;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        for (int i = 0; i < SEATS; i++) {
            seats[i] = new SeatInfo2(i, 0);
            roundBets[i] = ChipAmount.ZERO;
            handBets[i] = ChipAmount.ZERO;
        }
        for (int i = 0; i < robots.length; i++) {
            int seat = 2 + i * 4;
            seats[seat] = new SeatInfo2(seat, 2, new NickInfo(robots[i], "", "", ""), bigBlind.multiply(100),
                    GridPosition.UNSET, true, false, false, 0);
        }
    }

    public int getId() {
        return id;
    }

    /**
     * The table of a lobby entry: its id, name and blinds, read as the client reads the entry's stakes (the head is
     * the big blind, {@link ChipSplitter#mapValue} of it the small blind).
     */
    public static TableGame of(SeatInfo table, String[] robots) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            table.writeTo(new DataOutputStream(bytes));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            int id = in.readInt();
            String name = in.readUTF();
            Placement stakes = new Placement(in);
            return new TableGame(id, name, ChipSplitter.mapValue(stakes.getHead()), stakes.getHead(), robots);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request on the table's channel; the answer to send back. */
    public synchronized SerialObject request(Viewer viewer, AbstractCounter request) {
        if (request instanceof TableClientRequest.SitDown) {
            TableServerReply.SitDownReply reply = new TableServerReply.SitDownReply();
            ChipAmount buyIn = sitDown(viewer, ((TableClientRequest.SitDown) request).seat);
            reply.granted = buyIn != null;
            reply.buyIn = buyIn != null ? buyIn : ChipAmount.ZERO;
            return reply;
        }
        if (request instanceof TableClientRequest.Act) {
            act(viewer, ((TableClientRequest.Act) request).action);
        } else if (request instanceof TableClientRequest.Chat) {
            chat(viewer, ((TableClientRequest.Chat) request).text);
        }
        return new Done();
    }

    /** The empty answer (reply 5001). */
    static final class Done extends EventPayload {
        public int count() {
            return 5001;
        }

        public void readFrom(DataInputStream in) {
        }

        public void writeTo(DataOutputStream out) {
        }
    }

    // ---- viewers

    /** A channel opened on the table: the snapshot of its seats. */
    public synchronized void join(Viewer viewer) throws IOException {
        viewers.add(viewer);
        viewer.send(new TableEvent.Plain(1120));
        SeatsEvent all = new SeatsEvent();
        all.seats = seats.clone();
        viewer.send(all);
        viewer.send(configure(-1));
        LabelEvent label = new LabelEvent();
        label.label = name + "  " + smallBlind + "/" + bigBlind + " No Limit Hold'em";
        viewer.send(label);
        viewer.send(new TableEvent.Plain(1121));
    }

    /** A channel closed, or its link gone: the viewer's seat is given up. */
    public synchronized void leave(Viewer viewer) {
        viewers.remove(viewer);
        for (int i = 0; i < SEATS; i++) {
            if (owners[i] == viewer) {
                owners[i] = null;
                if (inHand[i]) {
                    inHand[i] = false;
                    if (toAct == i) {
                        answer = new PlayerAction(2);
                        notifyAll();
                    }
                }
                seats[i] = new SeatInfo2(i, 0);
                listed[i] = false;
                SeatLeaveEvent gone = new SeatLeaveEvent();
                gone.seatNumber = i;
                broadcast(gone);
                broadcast(slot(i));
            }
        }
    }

    public synchronized boolean isTaken(int seat) {
        return seats[seat].status != 0;
    }

    public void stop() {
        running = false;
        synchronized (this) {
            notifyAll();
        }
    }

    // ---- the user's requests

    /** A seat asked for: reserved for the user; the answer is the buy-in offered, or null when refused. */
    public synchronized ChipAmount sitDown(Viewer viewer, int seat) {
        if (seat < 0 || seat >= SEATS || seats[seat].status != 0 || viewer.getUser() == null || seatOf(viewer) >= 0) {
            return null;
        }
        seats[seat] = new SeatInfo2(seat, 1, new NickInfo(viewer.getUser(), "", "", ""), ChipAmount.ZERO,
                GridPosition.UNSET, true, false, false, 0);
        owners[seat] = viewer;
        broadcast(slot(seat));
        send(viewer, configure(seat));
        return bigBlind.multiply(100);
    }

    /** The user's action: a buy-in, sitting out or back, or his move in the hand. */
    public synchronized void act(Viewer viewer, PlayerAction action) {
        int seat = seatOf(viewer);
        if (seat < 0) {
            return;
        }
        switch (action.getActionId()) {
        case 5:
            if (seats[seat].status == 1 && action.hasPlayerAmount()) {
                seats[seat].status = 2;
                seats[seat].wallet = action.getPlayerAmount();
                broadcast(slot(seat));
                broadcast(wallet(seat));
                startDealing();
                return;
            }
            break;
        case 1:
        case 0:
            seats[seat].sitOut = action.getActionId() == 1;
            SlotSitOutEvent out = new SlotSitOutEvent();
            out.seatNumber = seat;
            out.sitOut = seats[seat].sitOut;
            broadcast(out);
            if (toAct != seat) {
                return;
            }
            break;
        default:
            break;
        }
        if (toAct == seat) {
            answer = action;
            notifyAll();
        }
    }

    /**
     * A chat line: to every viewer, with the seat it came from, which the client names from its seat list. A viewer
     * without a seat, or a player not in that list yet, is named in the text of a status line.
     */
    public synchronized void chat(Viewer viewer, String text) {
        int seat = seatOf(viewer);
        if (seat >= 0 && listed[seat]) {
            InfoEvent line = new InfoEvent();
            line.seat = seat;
            line.message = ": " + text;
            broadcast(line);
        } else {
            GameEvents.StatusEvent line = new GameEvents.StatusEvent();
            line.text = viewer.getUser() + ": " + text;
            broadcast(line);
        }
    }

    private int seatOf(Viewer viewer) {
        for (int i = 0; i < SEATS; i++) {
            if (owners[i] == viewer) {
                return i;
            }
        }
        return -1;
    }

    // ---- the hands

    private synchronized void startDealing() {
        if (dealer == null) {
            dealer = new Thread(this::deal, "standin-table-" + id);
            dealer.setDaemon(true);
            dealer.start();
        }
    }

    /** Plays hands while a user is seated with at least one other player. */
    private void deal() {
        try {
            while (running) {
                Thread.sleep(pauseMillis);
                boolean play;
                synchronized (this) {
                    play = players().size() >= 2 && hasUser();
                }
                if (play) {
                    playHand();
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }

    private boolean hasUser() {
        for (int i = 0; i < SEATS; i++) {
            if (owners[i] != null && seats[i].status == 2 && !seats[i].sitOut) {
                return true;
            }
        }
        return false;
    }

    /** Seats that can play the next hand, in seat order. */
    private List players() {
        List list = new ArrayList();
        for (int i = 0; i < SEATS; i++) {
            if (seats[i].status == 2 && !seats[i].sitOut && seats[i].wallet.isPositive()) {
                list.add(Integer.valueOf(i));
            }
        }
        return list;
    }

    synchronized void playHand() throws InterruptedException {
        List players = players();
        if (players.size() < 2) {
            return;
        }
        List deck = new ArrayList();
        for (int s = 0; s < 4; s++) {
            for (int r = 0; r < 13; r++) {
                deck.add(new Card(s, r, 0, false, false, true));
            }
        }
        Collections.shuffle(deck, random);
        board.clear();
        for (int i = 0; i < SEATS; i++) {
            inHand[i] = players.contains(Integer.valueOf(i));
            roundBets[i] = ChipAmount.ZERO;
            handBets[i] = ChipAmount.ZERO;
            holes[i] = null;
        }
        button = next(button, players);
        int sb = players.size() == 2 ? button : next(button, players);
        int bb = next(sb, players);

        SeatsEvent all = new SeatsEvent();
        all.seats = seats.clone();
        broadcast(all);
        for (int i = 0; i < SEATS; i++) {
            listed[i] = seats[i].player != null;
        }
        GameStartEvent start = new GameStartEvent();
        start.properties = new Hashtable();
        start.properties.put("currentgameid", String.valueOf(++gameId));
        start.properties.put("previousgameid", String.valueOf(gameId - 1));
        start.properties.put("dealer", Integer.valueOf(button));
        broadcast(start);
        broadcast(new TableEvent.Plain(1141));
        DrawLineEvent positions = new DrawLineEvent();
        positions.x = -1;
        positions.y = button;
        positions.length = button;
        broadcast(positions);

        post(sb, new PlayerAction(7, pay(sb, smallBlind)));
        post(bb, new PlayerAction(8, pay(bb, bigBlind)));

        for (int i = 0; i < players.size(); i++) {
            int seat = ((Integer) players.get(i)).intValue();
            holes[seat] = new Card[] { (Card) deck.remove(0), (Card) deck.remove(0) };
        }
        // each viewer sees the others' cards dealt face down, then a user his own face up: his pocket cards, one
        // card to his seat per pocket card (which marks the seat dealt), and the end of the deal
        for (int v = 0; v < viewers.size(); v++) {
            Viewer viewer = (Viewer) viewers.get(v);
            List others = new ArrayList(players);
            others.remove(Integer.valueOf(seatOf(viewer)));
            FillRowEvent down = new FillRowEvent();
            down.pixels = toArray(others);
            down.destination = 2;
            down.hidden = true;
            send(viewer, down);
        }
        for (int i = 0; i < players.size(); i++) {
            int seat = ((Integer) players.get(i)).intValue();
            if (owners[seat] != null) {
                for (int c = 0; c < 2; c++) {
                    PocketCardsEvent pocket = new PocketCardsEvent();
                    pocket.clear = c == 0;
                    pocket.card = holes[seat][c];
                    send(owners[seat], pocket);
                }
                for (int c = 0; c < 2; c++) {
                    WinnersEvent card = new WinnersEvent();
                    card.seats = new int[] { seat };
                    card.hands = new Card[] { holes[seat][c] };
                    card.flags = c;
                    card.faceUp = true;
                    send(owners[seat], card);
                }
                send(owners[seat], new DealtPendingEvent());
            }
        }

        ChipAmount pot = ChipAmount.ZERO;
        int[] streetCards = { 0, 3, 1, 1 };
        for (int street = 0; street < 4 && count(inHand) > 1; street++) {
            if (street > 0) {
                wait(pauseMillis);
                deck.remove(0);
                DealEvent deal = new DealEvent();
                deal.cards = new Hand();
                for (int c = 0; c < streetCards[street]; c++) {
                    Card card = (Card) deck.remove(0);
                    board.add(card);
                    deal.cards.add(card);
                }
                deal.street = street;
                broadcast(deal);
            }
            betRound(street == 0 ? next(bb, players) : next(button, players), street == 0 ? bigBlind : ChipAmount.ZERO);
            pot = pot.add(collect());
        }
        settle(pot);
        toAct = -1;
        wait(pauseMillis * 2);
        for (int i = 0; i < SEATS; i++) {
            inHand[i] = false;
        }
        broadcast(new StopEvent());
    }

    /** One betting round from the first seat to act; the current bet is what the blinds put in. */
    private void betRound(int first, ChipAmount currentBet) throws InterruptedException {
        int seat = first;
        int lastRaiser = -1;
        ChipAmount bet = currentBet;
        ChipAmount minRaise = bigBlind;
        int acted = 0;
        int steps = 0;
        int active = countActing();
        while (count(inHand) > 1 && active > 0) {
            if (inHand[seat] && seats[seat].wallet.isPositive()) {
                if (acted >= active && roundBets[seat].equals(bet)) {
                    break;
                }
                if (lastRaiser == seat) {
                    break;
                }
                ChipAmount toCall = bet.subtract(roundBets[seat]);
                PlayerAction action = owners[seat] != null ? askUser(seat, toCall, bet, minRaise) : robot(seat, toCall);
                int kind = action.getActionId();
                if (kind == 2 || (kind != 3 && kind != 4 && kind != 5 && kind != 6 && !toCall.isZero())) {
                    inHand[seat] = false;
                    post(seat, new PlayerAction(2));
                } else if (kind == 3 || (!action.hasPlayerAmount() && toCall.isZero())) {
                    post(seat, new PlayerAction(3));
                } else {
                    ChipAmount amount = kind == 4 ? toCall : action.getPlayerAmount();
                    if (amount.isLessThan(toCall)) {
                        amount = toCall;
                    }
                    ChipAmount paid = pay(seat, amount);
                    ChipAmount raisedBy = roundBets[seat].subtract(bet);
                    if (raisedBy.isPositive()) {
                        if (!raisedBy.isLessThan(minRaise)) {
                            minRaise = raisedBy;
                        }
                        bet = roundBets[seat];
                        lastRaiser = seat;
                        acted = 0;
                        active = countActing();
                        post(seat, new PlayerAction(bet.equals(paid) ? 5 : 6, paid));
                    } else {
                        post(seat, new PlayerAction(4, paid));
                    }
                }
                acted++;
            }
            seat = (seat + 1) % SEATS;
            if (++steps > SEATS * 12) {
                break;
            }
        }
        toAct = -1;
        broadcast(active(-1));
    }

    private int countActing() {
        int n = 0;
        for (int i = 0; i < SEATS; i++) {
            if (inHand[i] && seats[i].wallet.isPositive()) {
                n++;
            }
        }
        return n;
    }

    /** Asks the seat's user: the options event, then his answer (or a check or fold when none comes in time). */
    private PlayerAction askUser(int seat, ChipAmount toCall, ChipAmount bet, ChipAmount minRaise)
            throws InterruptedException {
        toAct = seat;
        answer = null;
        broadcast(active(seat));
        ChipAmount stack = seats[seat].wallet;
        ActionOptionsEvent ask = new ActionOptionsEvent();
        ask.options = options(toCall, bet, minRaise, stack);
        send(owners[seat], ask);
        TimeBankEvent clock = new TimeBankEvent();
        clock.seat = seat;
        clock.seconds = (int) (actTimeoutMillis / 1000);
        clock.amount = 1;
        send(owners[seat], clock);
        long until = System.currentTimeMillis() + actTimeoutMillis;
        while (answer == null && running && System.currentTimeMillis() < until) {
            wait(Math.max(1, until - System.currentTimeMillis()));
        }
        toAct = -1;
        PlayerAction action = answer;
        if (action == null) {
            action = new PlayerAction(toCall.isZero() ? 3 : 2);
        }
        ActionOptionsEvent done = new ActionOptionsEvent();
        done.options = new ActionSequence();
        if (owners[seat] != null) {
            send(owners[seat], done);
        }
        return action;
    }

    /** The stand-in's own player: checks, or calls what it has to. */
    private PlayerAction robot(int seat, ChipAmount toCall) throws InterruptedException {
        broadcast(active(seat));
        wait(pauseMillis / 2);
        return toCall.isZero() ? new PlayerAction(3) : new PlayerAction(4, toCall);
    }

    /**
     * The options in their wire form (option id, action id, modifier: 1 plain, 2 with an amount, 3 with a range from
     * the least to the most that may go in; the range's flag marks the top as all-in), read back by ActionSequence.
     */
    static ActionSequence options(ChipAmount toCall, ChipAmount bet, ChipAmount minRaise, ChipAmount stack) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            boolean canRaise = stack.isGreaterThan(toCall);
            out.writeByte(canRaise ? 3 : 2);
            out.writeByte(2);
            out.writeByte(2);
            out.writeByte(1);
            out.writeByte(1);
            if (toCall.isZero()) {
                out.writeByte(3);
                out.writeByte(3);
                out.writeByte(1);
                out.writeByte(1);
            } else {
                ChipAmount call = toCall.isGreaterThan(stack) ? stack : toCall;
                out.writeByte(4);
                out.writeByte(4);
                out.writeByte(2);
                out.writeByte(1);
                call.writeTo(out);
            }
            if (canRaise) {
                int kind = bet.isZero() ? 5 : 6;
                ChipAmount least = toCall.add(minRaise);
                if (least.isGreaterThan(stack)) {
                    least = stack;
                }
                out.writeByte(kind);
                out.writeByte(kind);
                out.writeByte(3);
                out.writeByte(1);
                bet.writeTo(out);
                least.writeTo(out);
                stack.writeTo(out);
                ChipAmount.ZERO.writeTo(out);
                out.writeBoolean(true);
            }
            ActionSequence options = new ActionSequence();
            options.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            return options;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves chips from the seat's stack to its bet (no more than the stack); returns what moved. */
    private ChipAmount pay(int seat, ChipAmount amount) {
        ChipAmount paid = amount.isGreaterThan(seats[seat].wallet) ? seats[seat].wallet : amount;
        seats[seat].wallet = seats[seat].wallet.subtract(paid);
        roundBets[seat] = roundBets[seat].add(paid);
        handBets[seat] = handBets[seat].add(paid);
        return paid;
    }

    /** A seat's action to every viewer, with its stack after it. */
    private void post(int seat, PlayerAction action) {
        SeatActionEvent event = new SeatActionEvent();
        event.seat = seat;
        event.action = action;
        event.value = 0;
        broadcast(event);
        broadcast(wallet(seat));
    }

    /** The round's bets into the pot. */
    private ChipAmount collect() {
        ChipAmount total = ChipAmount.ZERO;
        for (int i = 0; i < SEATS; i++) {
            total = total.add(roundBets[i]);
            roundBets[i] = ChipAmount.ZERO;
        }
        if (total.isPositive()) {
            BindTextureEvent into = new BindTextureEvent();
            into.texture = total;
            broadcast(into);
        }
        return total;
    }

    /**
     * The pot to the best hand (split between equal ones), less the rake: 5% once a flop was dealt, at most 3 big
     * blinds. Uncontested pots need no showdown.
     */
    private void settle(ChipAmount pot) {
        List left = new ArrayList();
        for (int i = 0; i < SEATS; i++) {
            if (inHand[i]) {
                left.add(Integer.valueOf(i));
            }
        }
        if (left.isEmpty()) {
            return;
        }
        ChipAmount rake = ChipAmount.ZERO;
        if (!board.isEmpty()) {
            rake = ChipAmount.fromCents(pot.getCents() * 5 / 100);
            if (rake.isGreaterThan(bigBlind.multiply(3))) {
                rake = bigBlind.multiply(3);
            }
        }
        List winners = left;
        if (left.size() > 1) {
            DrawLineEvent showdown = new DrawLineEvent();
            showdown.x = -1;
            showdown.y = button;
            showdown.length = button;
            showdown.vertical = true;
            broadcast(showdown);
            long best = -1;
            winners = new ArrayList();
            for (int k = 0; k < left.size(); k++) {
                int seat = ((Integer) left.get(k)).intValue();
                CardEvent shown = new CardEvent();
                shown.seat = seat;
                shown.shown = true;
                shown.cards = new Hand();
                shown.cards.add(holes[seat][0]);
                shown.cards.add(holes[seat][1]);
                shown.handType = 0;
                shown.lowValue = -1;
                broadcast(shown);
                long score = score(holes[seat], board);
                if (score > best) {
                    best = score;
                    winners.clear();
                }
                if (score == best) {
                    winners.add(Integer.valueOf(seat));
                }
            }
        }
        if (rake.isPositive()) {
            TableStateEvent taken = new TableStateEvent();
            taken.rake = rake;
            broadcast(taken);
        }
        // The whole pot, less the rake, goes to the best hands, with no side pots, so a player who
        // went all in for less than the others can win chips bet beyond his own stake; in standard
        // no-limit hold'em he could win from each opponent only as much as he had put in himself.
        ChipAmount won = pot.subtract(rake);
        ChipAmount share = ChipAmount.fromCents(won.getCents() / winners.size());
        WinEvent win = new WinEvent();
        win.winnerSeats = toArray(winners);
        win.winAmounts = new ChipAmount[winners.size()];
        for (int k = 0; k < winners.size(); k++) {
            int seat = ((Integer) winners.get(k)).intValue();
            ChipAmount amount = k == 0 ? won.subtract(share.multiply(winners.size() - 1)) : share;
            win.winAmounts[k] = amount;
            seats[seat].wallet = seats[seat].wallet.add(amount);
        }
        win.winValue = -1;
        broadcast(win);
        for (int k = 0; k < winners.size(); k++) {
            broadcast(wallet(((Integer) winners.get(k)).intValue()));
        }
    }

    /**
     * The value of the best five of the seven cards: the hand's class (8 straight flush down to 0 high card) in the
     * top digits, then the ranks that break ties, 4 bits each.
     */
    static long score(Card[] hole, List board) {
        List all = new ArrayList(board);
        all.add(hole[0]);
        all.add(hole[1]);
        long best = -1;
        int n = all.size();
        for (int a = 0; a < n; a++) {
            for (int b = a + 1; b < n; b++) {
                Card[] five = new Card[n - 2 < 5 ? n - 2 : 5];
                if (n - 2 < 5) {
                    continue;
                }
                int f = 0;
                for (int i = 0; i < n && f < 5; i++) {
                    if (i != a && i != b) {
                        five[f++] = (Card) all.get(i);
                    }
                }
                best = Math.max(best, score5(five));
            }
        }
        if (n == 5) {
            best = score5((Card[]) all.toArray(new Card[5]));
        }
        return best;
    }

    static long score5(Card[] five) {
        int[] counts = new int[15];
        boolean flush = true;
        for (int i = 0; i < 5; i++) {
            counts[value(five[i])]++;
            flush &= five[i].getSuit() == five[0].getSuit();
        }
        int straightTop = 0;
        for (int top = 14; top >= 5; top--) {
            boolean run = true;
            for (int k = 0; k < 5; k++) {
                int v = top - k == 1 ? 14 : top - k;
                run &= counts[v] == 1;
            }
            if (run) {
                straightTop = top;
                break;
            }
        }
        // ranks ordered by how often they occur, then by value
        long ranks = 0;
        int[] order = new int[5];
        int o = 0;
        for (int times = 4; times >= 1; times--) {
            for (int v = 14; v >= 2; v--) {
                if (counts[v] == times) {
                    for (int k = 0; k < times; k++) {
                        order[o++] = v;
                    }
                }
            }
        }
        for (int i = 0; i < 5; i++) {
            ranks = ranks * 16 + order[i];
        }
        int kind;
        int first = counts[order[0]];
        int second = counts[order[first]];
        if (straightTop > 0 && flush) {
            kind = 8;
            ranks = straightTop;
        } else if (first == 4) {
            kind = 7;
        } else if (first == 3 && second == 2) {
            kind = 6;
        } else if (flush) {
            kind = 5;
        } else if (straightTop > 0) {
            kind = 4;
            ranks = straightTop;
        } else if (first == 3) {
            kind = 3;
        } else if (first == 2 && second == 2) {
            kind = 2;
        } else if (first == 2) {
            kind = 1;
        } else {
            kind = 0;
        }
        return kind * 0x1000000L + ranks;
    }

    /** Card ranks run A, 2 ... K; an ace counts 14. */
    private static int value(Card card) {
        return card.getRank() == 0 ? 14 : card.getRank() + 1;
    }

    private static int count(boolean[] flags) {
        int n = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                n++;
            }
        }
        return n;
    }

    private static int next(int seat, List players) {
        for (int k = 1; k <= SEATS; k++) {
            int s = ((seat + k) % SEATS + SEATS) % SEATS;
            if (players.contains(Integer.valueOf(s))) {
                return s;
            }
        }
        return seat;
    }

    private static int[] toArray(List seats) {
        int[] a = new int[seats.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = ((Integer) seats.get(i)).intValue();
        }
        return a;
    }

    private SerialObject active(int seat) {
        SetTextureEvent event = new SetTextureEvent();
        event.texture = seat;
        return event;
    }

    private SerialObject slot(int seat) {
        SlotEvent event = new SlotEvent();
        event.slotInfo = seats[seat];
        return event;
    }

    private SerialObject wallet(int seat) {
        TextureAssignEvent event = new TextureAssignEvent();
        event.index = seat;
        event.texture = seats[seat].wallet;
        return event;
    }

    private static SerialObject configure(int seat) {
        ConfigureEvent event = new ConfigureEvent();
        event.layer = seat;
        event.palette = new PlayerFlags();
        return event;
    }

    private void broadcast(SerialObject event) {
        for (int i = 0; i < viewers.size(); i++) {
            send((Viewer) viewers.get(i), event);
        }
    }

    private void send(Viewer viewer, SerialObject event) {
        try {
            viewer.send(event);
        } catch (IOException e) {
            System.out.println("table " + id + ": " + e);
        }
    }
}
