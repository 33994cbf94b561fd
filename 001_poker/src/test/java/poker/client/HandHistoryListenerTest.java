/*
 * Feeds one hand's events through a ChannelHandler with two listeners. A GameEndedMessage writes
 * to a HandHistoryLogger registered for table 9, and a GameLogHandler writes dealer lines into a
 * StringBuilder. The seat list first goes out through writeTo and back through readFrom, so the
 * handler gets what a channel would decode, empty seat 0 included. The assertions look for
 * substrings in the table file and the dealer text, not whole lines. A second test needs the
 * dealer lines with a single seat listed, and a third pins PokerFormatter.formatHandScore output
 * for fixed scores.
 */
package poker.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.junit.Test;

/**
 * A hand's table events, routed as the table window routes them, reach the user's table file, the user's
 * own lines under the logged-in name, and the verbose dealer lines; the seat list is read as the table's
 * channel reads it, an empty seat included.
 */
public class HandHistoryListenerTest
{
    @Test
    public void handWrittenFromTheTableEvents() throws Exception
    {
        File dest = Files.createTempDirectory("hh").toFile();
        // Reuses HandHistoryFilesTest's helpers, so the file lands under alice's folder in the new
        // temporary destination.
        HandHistoryFilesTest.logIn("alice");
        ClientSettings.getInstance().setString("HANDHISTORY_DEST_DIR", dest.getPath());
        ClientSettings.getInstance().setString("HANDHISTORY_FILE_ENABLED", "true");
        NamedEntry table = HandHistoryFilesTest.table(9, "Ace High");
        HandHistoryLogger file = new HandHistoryLogger();
        ObserverRegistry.getInstance().register(file, table);
        HandHistoryListener history = new GameEndedMessage(table, file, true);
        // Both sinks get their own MessageBuffer; the checks below read only the table file and
        // the dealer text.
        history.setPublicSink(new MessageBuffer());
        history.setPrivateSink(new MessageBuffer());
        ChannelHandler handler = new ChannelHandler(null);
        handler.addListener(history);
        StringBuilder dealer = new StringBuilder();
        handler.addListener(new GameLogHandler(table, new EmptyListener() {
            // showInfo is overridden too, so info lines also reach the dealer text.
            public void showMessage(String s) { dealer.append(s).append('\n'); }
            public void showError(String s) { dealer.append(s).append('\n'); }
            public void showInfo(String s) { dealer.append(s).append('\n'); }
        }, true));

        SeatsEvent sent = new SeatsEvent();
        // new SeatInfo2(0, 0) is the empty seat the round trip below has to survive; alice and bob
        // each hold 20000 cents.
        sent.seats = new SeatInfo2[] {new SeatInfo2(0, 0), seat(1, "alice"), seat(2, "bob")};
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        sent.writeTo(new DataOutputStream(wire));
        SeatsEvent seats = new SeatsEvent();
        // The event read back, not the one built above, is what the handler receives.
        seats.readFrom(new DataInputStream(new ByteArrayInputStream(wire.toByteArray())));
        handler.handleEvent(seats);
        // Game 77 with dealer 2, which the dealer text must show as bob.
        handler.handleEvent(start("77", 2));
        SeatActionEvent blind = new SeatActionEvent();
        blind.seat = 1;
        blind.action = new PlayerAction(7, ChipAmount.fromCents(100));
        handler.handleEvent(blind);
        // the user's pocket card, the card to the user's seat, the end of the deal
        PocketCardsEvent card = new PocketCardsEvent();
        card.card = new Card(0, 1);
        handler.handleEvent(card);
        WinnersEvent toSeat = new WinnersEvent();
        toSeat.seats = new int[] {1};
        toSeat.hands = new Card[] {card.card};
        handler.handleEvent(toSeat);
        handler.handleEvent(new DealtPendingEvent());
        InfoEvent chat = new InfoEvent();
        chat.seat = 2;
        chat.message = ": hi";
        handler.handleEvent(chat);
        WinEvent win = new WinEvent();
        // Seat 1 wins 300 cents, with winValue set to -1.
        win.winnerSeats = new int[] {1};
        win.winAmounts = new ChipAmount[] {ChipAmount.fromCents(300)};
        win.winValue = -1;
        handler.handleEvent(win);
        handler.handleEvent(new StopEvent());

        File written = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/Table_9.txt");
        String text = new String(Files.readAllBytes(written.toPath()));
        // 20000 cents are expected to appear as EUR 200.00.
        assertTrue(text, text.contains("Game # 77") && text.contains("(EUR 200.00 in seat 2)")
                && text.contains("Small Blind:") && text.contains("alice was dealt:") && text.contains("alice wins:") && text.contains("Game ended"));
        assertTrue(dealer.toString(), dealer.toString().contains("Seat 1: alice") && dealer.toString().contains("Seat 2: bob")
                && dealer.toString().contains("Dealer: bob") && dealer.toString().contains("You were dealt") && dealer.toString().contains("bob: hi"));
    }

    @Test
    public void dealerLinesAfterASeatListOfOne() throws Exception
    {
        StringBuilder dealer = new StringBuilder();
        ChannelHandler handler = new ChannelHandler(null);
        handler.addListener(new GameLogHandler(HandHistoryFilesTest.table(9, "Ace High"), new EmptyListener() {
            public void showMessage(String s) { dealer.append(s).append('\n'); }
            // Unlike the first test, showInfo is not overridden, so info lines are not captured
            // here.
            public void showError(String s) { dealer.append(s).append('\n'); }
        }, true));
        SeatsEvent seats = new SeatsEvent();
        // Set directly, with no wire round trip, and only one seat.
        seats.seats = new SeatInfo2[] {seat(1, "alice")};
        handler.handleEvent(seats);
        handler.handleEvent(start("78", 1));
        // The start event names seat 1 as dealer while that seat is the only one listed.
        assertTrue(dealer.toString(), dealer.toString().contains("Game # 78") && dealer.toString().contains("Dealer:"));
    }

    @Test
    public void handScoresNameTheirOwnSuitAndNoKicker()
    {
        // The full texts are fixed for these scores and second arguments; the third case checks
        // only the opening words.
        assertEquals("three of a kind, tens hearts, with eight as kicker", PokerFormatter.formatHandScore(0x376c09c1, 3));
        assertEquals("a pair of sevens clubs, with jack, ten and eight as kickers", PokerFormatter.formatHandScore(0x35206805, 7));
        assertTrue(PokerFormatter.formatHandScore(0x1000000, 1).startsWith("a pair of deuces"));
    }

    private static GameStartEvent start(String gameId, int dealer)
    {
        // A plain Hashtable with the game id as a String under currentgameid and the dealer seat
        // as an Integer under dealer.
        GameStartEvent start = new GameStartEvent();
        start.properties = new Hashtable();
        start.properties.put("currentgameid", gameId);
        start.properties.put("dealer", Integer.valueOf(dealer));
        return start;
    }

    private static SeatInfo2 seat(int seatNo, String name)
    {
        // Every player made here is seated with 20000 cents and a default GridPosition; the other
        // arguments are the same for all.
        return new SeatInfo2(seatNo, 1, new NickInfo(name, "", "", ""), ChipAmount.fromCents(20000), new GridPosition(),
                true, false, false, 0);
    }
}
