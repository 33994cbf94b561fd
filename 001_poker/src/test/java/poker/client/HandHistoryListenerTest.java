package poker.client;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.junit.Test;

/**
 * A hand's table events, routed as the table window routes them, reach the user's table file, the user's
 * own lines under the logged-in name.
 */
public class HandHistoryListenerTest
{
    @Test
    public void handWrittenFromTheTableEvents() throws Exception
    {
        File dest = Files.createTempDirectory("hh").toFile();
        HandHistoryFilesTest.logIn("alice");
        ClientSettings.getInstance().setString("HANDHISTORY_DEST_DIR", dest.getPath());
        ClientSettings.getInstance().setString("HANDHISTORY_FILE_ENABLED", "true");
        NamedEntry table = HandHistoryFilesTest.table(9, "Ace High");
        HandHistoryLogger file = new HandHistoryLogger();
        ObserverRegistry.getInstance().register(file, table);
        HandHistoryListener history = new GameEndedMessage(table, file, true);
        history.setPublicSink(new MessageBuffer());
        history.setPrivateSink(new MessageBuffer());
        ChannelHandler handler = new ChannelHandler(null);
        handler.addListener(history);

        SeatsEvent seats = new SeatsEvent();
        seats.seats = new SeatInfo2[] {new SeatInfo2(0, 0), seat(1, "alice"), seat(2, "bob")};
        handler.handleEvent(seats);
        GameStartEvent start = new GameStartEvent();
        start.properties = new Hashtable();
        start.properties.put("currentgameid", "77");
        start.properties.put("dealer", Integer.valueOf(2));
        handler.handleEvent(start);
        SeatActionEvent blind = new SeatActionEvent();
        blind.seat = 1;
        blind.action = new PlayerAction(7, ChipAmount.fromCents(100));
        handler.handleEvent(blind);
        PocketCardsEvent card = new PocketCardsEvent();
        card.card = new Card(0, 1);
        handler.handleEvent(card);
        PrivateDealEvent dealt = new PrivateDealEvent();
        dealt.cards = new Hand();
        dealt.cards.add(card.card);
        handler.handleEvent(dealt);
        WinEvent win = new WinEvent();
        win.winnerSeats = new int[] {1};
        win.winAmounts = new ChipAmount[] {ChipAmount.fromCents(300)};
        win.winValue = -1;
        handler.handleEvent(win);
        handler.handleEvent(new StopEvent());

        File written = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/Table_9.txt");
        String text = new String(Files.readAllBytes(written.toPath()));
        assertTrue(text, text.contains("Game # 77") && text.contains("(EUR 200.00 in seat 2)")
                && text.contains("Small Blind:") && text.contains("alice was dealt:") && text.contains("alice wins:") && text.contains("Game ended"));
    }

    private static SeatInfo2 seat(int seatNo, String name)
    {
        return new SeatInfo2(seatNo, 1, new NickInfo(name, "", "", ""), ChipAmount.fromCents(20000), new GridPosition(),
                true, false, false, 0);
    }
}
