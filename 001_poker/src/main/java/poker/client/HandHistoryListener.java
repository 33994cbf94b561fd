/*
 * Turns a stream of game events into hand-history text lines and sends them to output.showMessage.
 * Each handle method formats one event: seats, dealer, actions, deals, draws, showdowns, winners
 * and rake. All lines pass through publish or publishPrivate. Until ready is set by a
 * PocketCardsEvent or PrivateDealEvent, lines are handed to a sink instead of being shown, and
 * once ready the sink's items are replayed. setPhase puts a blank line between groups. State
 * carries between events: a draw action stores the old hand and replace mask for PrivateDealEvent,
 * WinnersEvent fills dealtCards for DealtPendingEvent, and TableStateEvent's rake is printed by
 * WinEvent. GameStartEvent clears the per-hand state, and subclasses supply reset and finishHand,
 * which StopEvent triggers.
 */
package poker.client;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class HandHistoryListener implements GameEventListener {

    private static final Log LOG = LogFactory.getLog(HandHistoryListener.class);

    /**
     * Uses a fixed pattern in the US locale, and the static block sets its zone to CET. Because it
     * is static, one instance is shared by all listeners.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Replaced by each SeatsEvent that has more than one entry. Names are looked up by each
     * entry's seatNo, not by array index.
     */
    public SeatInfo2[] seats;
    public String gameId = null;
    public boolean tableActive = false;
    public ClientCallbacks output;
    public NamedEntry table = null;
    public boolean enabled = false;
    /**
     * Holds the local player's cards. PocketCardsEvent adds to it, PrivateDealEvent replaces it,
     * and GameStartEvent resets it to an empty hand.
     */
    private Hand currentCards = null;
    /**
     * Set by TableStateEvent and printed after the winner lines of a WinEvent; each GameStartEvent
     * clears it.
     */
    private ChipAmount rake = null;
    /**
     * Indexed directly by seat number, so seat numbers must stay in 0..9 or WinnersEvent and
     * DealtPendingEvent throw ArrayIndexOutOfBoundsException.
     */
    private Hand[] dealtCards = new Hand[10];
    /**
     * Accumulates across DealEvents within a hand, so each street prints the whole board so far.
     */
    private Hand communityCards = new Hand();
    /**
     * Non-null after a draw action. It switches PrivateDealEvent from printing the dealt line to
     * printing the changed-cards line.
     */
    private Hand showdownCards = null;
    /**
     * Bit i set means that card i of showdownCards was replaced.
     */
    private int changedMask = 0;
    private boolean anyDealt = false;
    /**
     * Flips on each action with id 8, so every second one prints as out of turn.
     */
    private boolean blindPosted = false;
    private NumberFormat moneyFormat;
    /**
     * Gates publish and publishPrivate. It is false from GameStartEvent until the first
     * PocketCardsEvent or PrivateDealEvent.
     */
    public boolean ready = false;
    /**
     * -1 matches no phase, so the first setPhase call always emits a blank line.
     */
    private int lastPhase = -1;
    /**
     * Lines published before ready are handed to these sinks; publish uses publicSink and
     * publishPrivate uses privateSink.
     */
    private ItemSource publicSink = new RecordingSink();
    private ItemSource privateSink = new RecordingSink();
    private static final String lineSeparator;

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("CET"));
        lineSeparator = System.getProperty("line.separator");
    }

    public HandHistoryListener(NamedEntry table, ClientCallbacks textOut, boolean active) {
        this.table = table;
        this.enabled = active;
        output = textOut;
        // Always shows two fraction digits in the default locale, so the decimal mark follows the
        // machine's locale.
        moneyFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        moneyFormat.setMinimumFractionDigits(2);
        moneyFormat.setMaximumFractionDigits(2);
    }

    /**
     * Drops any lines still buffered in both sinks.
     */
    public void flush() {
        publicSink.clear();
        privateSink.clear();
    }

    /**
     * For example, 12.5 formats as 12.50 in a locale that uses a dot. The euro code and a space
     * are put in front only when ex is true and the table config's span is 1.
     */
    public String formatAmount(ChipAmount k, boolean ex) {
        String buffer;
        buffer = moneyFormat.format(k.toDouble());
        if (table.getConfig().getSpan() == 1 && ex) {
            buffer = new StringBuffer(String.valueOf(Currency.EURO.getCode())).append(" ").append(buffer).toString();
        }
        return buffer;
    }

    /**
     * Joins the cards with " - "; an empty hand gives an empty string.
     */
    private String formatCards(Hand hand) {
        StringBuffer buffer = new StringBuffer();
        int size = hand.size();
        for (int i = 0; i < size; ++i) {
            buffer.append(hand.get(i).toString());
            if (i < size - 1) {
                buffer.append(" - ");
            }
        }
        return buffer.toString();
    }

    /**
     * A positive mainScore describes the hand using fullCode, and zero lists the cards, each
     * followed by a space. A negative score falls through to the low line if extraCode is an
     * active slot; otherwise the result is empty.
     */
    private String formatShowdown(String playerName, Hand hand, int mainScore, int fullCode, int extraCode) {
        String scoreDesc = null;
        if (mainScore > 0) {
            scoreDesc = PokerFormatter.formatHandScore(mainScore, fullCode);
        } else {
            if (mainScore == 0) {
                scoreDesc = "";
                for (int c = 0; c < hand.size(); ++c) {
                    scoreDesc = new StringBuffer(String.valueOf(scoreDesc)).append(hand.get(c).toString()).append(" ").toString();
                }
            }
        }
        if (scoreDesc != null) {
            String namePart = padRight(new StringBuffer(String.valueOf(playerName)).append(" shows:").toString(), 7);
            return new StringBuffer(String.valueOf(namePart)).append(formatCards(hand)).append(" (").append(scoreDesc).append(")").toString();
        }
        if (HandCodes.isActiveSlot(extraCode)) {
            scoreDesc = PokerFormatter.formatScore(extraCode);
            String namePart = padRight(new StringBuffer(String.valueOf(playerName)).append(" shows low: ").toString(), 7);
            return new StringBuffer(String.valueOf(namePart)).append(formatCards(hand)).append("(").append(scoreDesc).append(")").toString();
        }
        return "";
    }

    /**
     * Searches linearly for a matching seatNo and returns null when none matches. An error is
     * logged only when seats is unset.
     */
    public String getPlayerName(int seatNo) {
        if (seats != null) {
            for (int i = 0; i < seats.length; ++i) {
                if (seats[i] == null || seats[i].seatNo != seatNo) {
                    continue;
                }
                return seats[i].player.getNick();
            }
            return null;
        } else {
            LOG.error("DealerChatListenerHH.getPlayerName : seatInfo array was null");
        }
        return null;
    }

    private SeatInfo2 findSeat(int seatNo) {
        if (seats != null) {
            for (int i = 0; i < seats.length; ++i) {
                SeatInfo2 s = seats[i];
                if (s == null || s.seatNo != seatNo) {
                    continue;
                }
                return s;
            }
            return null;
        }
        return null;
    }

    /**
     * The seats parameter shadows the field, and winnings[i] belongs to seats[i]. A seat that
     * findSeat cannot resolve produces no line. The first switch picks the verb and the second
     * sets the score detail. For winType 2 the second switch replaces the first detail with one
     * that has a leading space. A mainScore of -1 leaves the detail empty, and an unknown winType
     * gives " wins" with no detail.
     */
    private List buildWinnerLines(int[] seats, ChipAmount[] winnings, int potNo, int winType, int mainScore, int subScore) {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < seats.length; ++i) {
            SeatInfo2 seatInf = findSeat(seats[i]);
            if (seatInf == null) {
                continue;
            }
            String detail = "";
            String kind = "";
            switch (winType) {
                case 0: {
                    kind = " wins";
                    break;
                }
                case 1: {
                    kind = " wins high";
                    break;
                }
                case 2: {
                    kind = " wins low";
                    if (mainScore == -1) break;
                    detail = new StringBuffer("(with ").append(PokerFormatter.formatScore(mainScore)).append(")").toString();
                    break;
                }
                default: {
                    kind = " wins";
                }
            }
            switch (winType) {
                case 0: 
                case 1: {
                    if (mainScore == -1) break;
                    detail = new StringBuffer(" (with ").append(PokerFormatter.formatHandScore(mainScore, subScore)).append(")").toString();
                    break;
                }
                case 2: {
                    kind = " wins low";
                    if (mainScore == -1) break;
                    detail = new StringBuffer(" (with ").append(PokerFormatter.formatScore(mainScore)).append(")").toString();
                }
            }
            String namePart = padRight(new StringBuffer(String.valueOf(getPlayerName(seatInf.seatNo))).append(kind).append(":").toString(), 7);
            // The text from PokerFormatter.potLabel(potNo) is appended straight after the amount,
            // with no separator.
            String amt = new StringBuffer(String.valueOf(formatAmount(winnings[i], true))).append(PokerFormatter.potLabel(potNo)).toString();
            result.add(new StringBuffer(String.valueOf(namePart)).append(amt).append(detail).toString());
        }
        return result;
    }

    /**
     * An action id for which actionDescription returns null prints nothing and leaves the phase
     * unchanged.
     */
    public void handle(SeatActionEvent actEv) {
        String act = PokerFormatter.actionDescription(actEv.action.getActionId());
        if (act == null) {
            return;
        }
        switch (actEv.action.getActionId()) {
            case 4: 
            case 6: 
            case 5: 
            case 11: 
            case 14: 
            case 15: {
                setPhase(6);
                String namePart = padRight(getPlayerName(actEv.seat), 7);
                String actPart = padRight(act, 3);
                String amt = new StringBuffer("(").append(formatAmount(actEv.action.getTotalAmount(), false)).append(")").toString();
                publishPrivate(new StringBuffer(String.valueOf(namePart)).append(actPart).append(amt).toString());
                break;
            }
            case 7: 
            case 9: {
                setPhase(0);
                String label = padRight(new StringBuffer(String.valueOf(act)).append(":").toString(), 7);
                String namePart = padRight(getPlayerName(actEv.seat), 3);
                String amt = new StringBuffer("(").append(formatAmount(actEv.action.getTotalAmount(), false)).append(")").toString();
                publishPrivate(new StringBuffer(String.valueOf(label)).append(namePart).append(amt).toString());
                break;
            }
            // The first such action prints the normal label and sets blindPosted; the next one
            // prints "Blind out of turn:" and clears it. They keep alternating until
            // GameStartEvent resets the flag.
            case 8: {
                setPhase(0);
                if (blindPosted) {
                    String label = padRight("Blind out of turn:", 7);
                    String namePart = padRight(getPlayerName(actEv.seat), 3);
                    String amt = new StringBuffer("(").append(formatAmount(actEv.action.getTotalAmount(), false)).append(")").toString();
                    publishPrivate(new StringBuffer(String.valueOf(label)).append(namePart).append(amt).toString());
                    this.blindPosted = false;
                    break;
                }
                String label = padRight(new StringBuffer(String.valueOf(act)).append(":").toString(), 7);
                String namePart = padRight(getPlayerName(actEv.seat), 3);
                String amt = new StringBuffer("(").append(formatAmount(actEv.action.getTotalAmount(), false)).append(")").toString();
                publishPrivate(new StringBuffer(String.valueOf(label)).append(namePart).append(amt).toString());
                this.blindPosted = true;
                break;
            }
            case 12: 
            case 52: 
            case 53: {
                setPhase(7);
                publishPrivate(new StringBuffer(String.valueOf(getPlayerName(actEv.seat))).append(" didn't show hand").toString());
                break;
            }
            // Prints nothing here. It keeps the hand as it was before the draw, plus the mask of
            // replaced cards, for the following PrivateDealEvent to report.
            case 16: {
                showdownCards = currentCards;
                changedMask = actEv.action.getDiscardedCards();
                break;
            }
            default: {
                setPhase(6);
                String namePart = padRight(getPlayerName(actEv.seat), 7);
                publishPrivate(new StringBuffer(String.valueOf(namePart)).append(act).toString());
            }
        }
    }

    /**
     * Setting ready here lets the next publish or publishPrivate call replay its buffered lines.
     */
    public void handle(PocketCardsEvent cardEv) {
        if (currentCards == null) {
            currentCards = new Hand();
        }
        LOG.debug(" will se isPlayerActive to true");
        ready = true;
        currentCards.add(cardEv.card);
    }

    public void handle(CloseEvent garbage) {
        tableActive = false;
    }

    public void handle(TableStateEvent rakeEv) {
        rake = rakeEv.rake;
    }

    public void handle(WinnersEvent winnersDist) {
        for (int i = 0; i < winnersDist.seats.length; ++i) {
            int seat = winnersDist.seats[i];
            // Marks that some player's cards were revealed, so the next DealtPendingEvent prints
            // them.
            if (!anyDealt) {
                anyDealt = true;
            }
            if (dealtCards[seat] == null) {
                dealtCards[seat] = new Hand();
            }
            // Hands for the same seat from several events are appended into one Hand.
            dealtCards[seat].add(winnersDist.hands[i]);
        }
    }

    /**
     * The draw branch runs whenever showdownCards is set. It stays set until the next
     * GameStartEvent, so later private deals in the same hand are also reported as changes.
     */
    public void handle(PrivateDealEvent draw) {
        ready = true;
        currentCards = draw.cards;
        if (showdownCards != null) {
            String label;
            String botName = NetworkClient.getInstance().getHost();
            String namePart = "";
            int bits = BitCounter.bitCount(changedMask);
            setPhase(3);
            // A mask of 255 is reported as a forced stand pat before the bit count is checked.
            if (changedMask == 255) {
                label = new StringBuffer(String.valueOf(botName)).append(" stood pat (forced)").toString();
            } else if (bits == 0) {
                label = new StringBuffer(String.valueOf(botName)).append(" stood pat").toString();
            } else {
                int shift = 0;
                String text = formatCards(showdownCards);
                // Each card takes five characters including its separator, except the last, so n
                // cards give 5n-3 characters and width comes out as n; this assumes card text two
                // characters long. For example, three cards give 13 characters and width 3, and
                // mask 5 wraps the first and third cards to give "(XX) - XX - (XX)".
                int width = (text.length() + 3) / 5;
                StringBuffer unit = new StringBuffer(text);
                // wrap each replaced card in parentheses
                for (int pos = 0; pos < width; ++pos) {
                    if ((changedMask & 1 << pos) <= 0) continue;
                    unit.insert(pos * 5 + shift, '(');
                    unit.insert(pos * 5 + shift + 3, ')');
                    // Two characters were inserted, so every later offset moves right by two.
                    shift += 2;
                }
                if (shift != 0) {
                    text = new String(unit);
                }
                if (bits == 1) {
                    label = new StringBuffer(String.valueOf(botName)).append(" changed 1 card:").toString();
                    namePart = new StringBuffer(String.valueOf(formatCards(currentCards))).append(" from ").append(text).toString();
                } else {
                    label = new StringBuffer(String.valueOf(botName)).append(" changed ").append(bits).append(" cards:").toString();
                    namePart = new StringBuffer(String.valueOf(formatCards(currentCards))).append(" from ").append(text).toString();
                }
            }
            publish(new StringBuffer(String.valueOf(padRight(label, 7))).append(namePart).toString());
        } else {
            setPhase(1);
            String botName = NetworkClient.getInstance().getHost();
            publish(new StringBuffer(String.valueOf(padRight(new StringBuffer(String.valueOf(botName)).append(" was dealt:").toString(), 7))).append(formatCards(draw.cards)).toString());
        }
    }

    public void handle(DealEvent dealEv) {
        // The street label comes from the event. An unlabeled deal says card or cards by the count
        // in this event, but the cards printed are always the whole board.
        setPhase(2);
        int count = dealEv.cards.size();
        for (int i = 0; i < count; ++i) {
            communityCards.add(dealEv.cards.get(i));
        }
        if (dealEv.isFlop()) {
            publish(new StringBuffer(String.valueOf(padRight("Flop", 7))).append(formatCards(communityCards)).toString());
        } else if (dealEv.isTurn()) {
            publish(new StringBuffer(String.valueOf(padRight("Turn", 7))).append(formatCards(communityCards)).toString());
        } else if (dealEv.isRiver()) {
            publish(new StringBuffer(String.valueOf(padRight("River", 7))).append(formatCards(communityCards)).toString());
        } else if (dealEv.isVela()) {
            publish(new StringBuffer(String.valueOf(padRight("Vela", 7))).append(formatCards(communityCards)).toString());
        } else if (dealEv.cards.size() > 1) {
            publish(new StringBuffer(String.valueOf(padRight("Dealing cards", 7))).append(formatCards(communityCards)).toString());
        } else {
            publish(new StringBuffer(String.valueOf(padRight("Dealing card", 7))).append(formatCards(communityCards)).toString());
        }
    }

    public void handle(BetAmountEvent handEv) {
        int bits = BitCounter.bitCount(handEv.discardMask);
        // The local player's own change is reported from PrivateDealEvent, so here it is skipped to avoid
        // printing it twice. If the seat is unknown, getPlayerName returns null and this line
        // throws NullPointerException.
        if (!getPlayerName(handEv.seat).equals(NetworkClient.getInstance().getHost())) {
            setPhase(3);
            String label = "";
            // Uses the same mask rules as the local draw in PrivateDealEvent: 255 means forced,
            // otherwise the bit count decides the wording.
            if (handEv.discardMask == 255) {
                label = " stood pat (forced)";
            } else if (bits == 0) {
                label = " stood pat";
            } else if (bits == 1) {
                label = " changed 1 card";
            } else {
                label = new StringBuffer(" changed ").append(bits).append(" cards").toString();
            }
            publish(new StringBuffer(String.valueOf(getPlayerName(handEv.seat))).append(label).toString());
        }
    }

    public void handle(StopEvent garbage) {
        // What ending a hand does is left to the subclass.
        finishHand();
    }

    public void handle(BetEvent betEv) {
        setPhase(6);
        // The name is padded to 28 characters and the Payback label to 12; the amount has no
        // currency code.
        String namePart = padRight(getPlayerName(betEv.seat), 7);
        String label = padRight("Payback", 3);
        String amt = new StringBuffer("(").append(formatAmount(betEv.amount, false)).append(")").toString();
        publish(new StringBuffer(String.valueOf(namePart)).append(label).append(amt).toString());
    }

    public void handle(CardEvent cardEv) {
        // Only shown cards are reported. An empty formatShowdown result is still sent and appears
        // as a blank line.
        if (cardEv.shown) {
            setPhase(4);
            String namePart = getPlayerName(cardEv.seat);
            String detail = formatShowdown(namePart, cardEv.cards, cardEv.handType, cardEv.handValue, cardEv.lowValue);
            publishPrivate(detail);
        }
    }

    public void handle(DealtPendingEvent shownCards) {
        // For the seat whose name equals the local host name, the line shows currentCards instead
        // of the revealed hand. If getHost returns null, every seat prints currentCards. Only
        // anyDealt is cleared here, so a repeat event with no new WinnersEvent prints nothing.
        if (anyDealt) {
            for (int i = 0; i < 10; ++i) {
                if (dealtCards[i] == null) continue;
                setPhase(1);
                String playerName = getPlayerName(i);
                if (NetworkClient.getInstance().getHost() != null && !NetworkClient.getInstance().getHost().equals(playerName)) {
                    String namePart = new StringBuffer(String.valueOf(getPlayerName(i))).append(" was dealt:").toString();
                    publish(new StringBuffer(String.valueOf(padRight(namePart, 7))).append(formatCards(dealtCards[i])).toString());
                    continue;
                }
                String namePart = new StringBuffer(String.valueOf(getPlayerName(i))).append(" was dealt:").toString();
                publish(new StringBuffer(String.valueOf(padRight(namePart, 7))).append(formatCards(currentCards)).toString());
            }
            anyDealt = false;
        }
    }

    public void handle(SeatsEvent seatsList) {
        // A list with one entry or none keeps the previous seats, but the table is still marked
        // active.
        if (seatsList.seats.length > 1) {
            seats = seatsList.seats;
        }
        tableActive = true;
    }

    public void handle(InfoEvent idleEv) {
    }

    public void handle(GameStartEvent startEv) {
        Integer dealerNo;
        gameId = (String)startEv.properties.get("currentgameid");
        ready = false;
        // reset and printSeats run before the per-hand state is cleared. printSeats prints
        // nothing while no SeatsEvent has set seats.
        reset();
        printSeats();
        blindPosted = false;
        for (int i = 0; i < 10; ++i) {
            dealtCards[i] = null;
            anyDealt = false;
        }
        communityCards = new Hand();
        currentCards = new Hand();
        showdownCards = null;
        changedMask = 0;
        rake = null;
        // The dealer property is cast to Integer. A missing value skips the dealer line, and a
        // value of the wrong type is caught and logged.
        try {
            setPhase(0);
            dealerNo = (Integer)startEv.properties.get("dealer");
            if (dealerNo == null) {
                return;
            }
            int dealerSeat = dealerNo;
            publish(new StringBuffer(String.valueOf(padRight("Dealer:", 7))).append(getPlayerName(dealerSeat)).toString());
        }
        catch (Exception ex) {
            LOG.error("Exception caught in handleStartGame", ex);
        }
    }

    public void handle(IdleEvent passEv) {
    }

    public void handle(WinEvent winEv) {
        String label;
        // Winner lines come first, then the rake if a TableStateEvent set it during this hand.
        setPhase(5);
        List winners = buildWinnerLines(winEv.winnerSeats, winEv.winAmounts, winEv.potType, winEv.winType, winEv.winValue, winEv.winExtra);
        Iterator it = winners.iterator();
        while (it.hasNext()) {
            publishPrivate((String)it.next());
        }
        if (rake != null) {
            label = new StringBuffer(String.valueOf(padRight("Rake:", 7))).append(formatAmount(rake, true)).toString();
            publishPrivate(label);
        }
    }

    /**
     * Pads with spaces to times*4 characters; for example, padRight("Flop", 7) adds 24 spaces to
     * make 28. A longer string comes back unchanged, and null becomes empty.
     */
    public String padRight(String s, int times) {
        if (s == null) {
            return "";
        }
        int n = times * 4 - s.length();
        if (n <= 0) {
            return s;
        }
        char[] chars = new char[n];
        Arrays.fill(chars, ' ');
        StringBuffer result = new StringBuffer(s);
        result.append(chars);
        return result.toString();
    }

    public abstract void finishHand();

    public void printHeader() {
        // Prints nothing unless the listener is enabled and a SeatsEvent has marked the table
        // active. gameId is whatever the last GameStartEvent supplied.
        if (enabled && tableActive) {
            String gameType = PokerFormatter.formatByCode(table.getConfig(), "NNLLCCSS");
            publishPrivate(new StringBuffer("Game # ").append(gameId).append(" - ").append(gameType).append(" - Table \"").append(table.getName().trim()).append("\"").toString());
        }
    }

    public abstract void reset();

    public void setPublicSink(ItemSource sink) {
        publicSink = sink;
    }

    public void setPrivateSink(ItemSource sink) {
        privateSink = sink;
    }

    public void setPhase(int phase) {
        // Keeps consecutive lines of one phase together by emitting a blank line when the phase
        // changes. For example, phases 0, 0, 6 give a blank, two lines, a blank and one line.
        if (lastPhase != phase) {
            publishPrivate("");
            lastPhase = phase;
        }
    }

    /**
     * Before ready, the line goes to publicSink.setName instead of being shown. Once ready, any
     * items in the sink are replayed once and the sink is cleared.
     */
    private void publish(String s) {
        if (ready) {
            if (!publicSink.isEmpty()) {
                Iterator it = publicSink.getItems().iterator();
                while (it.hasNext()) {
                    String line = (String)it.next();
                    output.showMessage(line);
                }
                publicSink.clear();
            }
            output.showMessage(s);
        } else {
            publicSink.setName(s);
        }
    }

    public void publishPrivate(String s) {
        // Works like publish but with privateSink. Each sink is replayed only by its own method,
        // so buffered lines from the two paths may not come out in the order they were produced.
        if (ready) {
            if (!privateSink.isEmpty()) {
                Iterator it = privateSink.getItems().iterator();
                while (it.hasNext()) {
                    String line = (String)it.next();
                    output.showMessage(line);
                }
                privateSink.clear();
            }
            output.showMessage(s);
        } else {
            privateSink.setName(s);
        }
    }

    public void printSeats() {
        // The blank line for phase 8 is emitted even when seats is unset. The seat number shown is
        // the array index plus one, not the entry's seatNo.
        setPhase(8);
        if (seats == null) {
            return;
        }
        String seatList = new StringBuffer("Players(max ").append(seats.length).append("):").toString();
        publishPrivate(seatList);
        for (int i = 0; i < seats.length; ++i) {
            if (seats[i] == null) continue;
            String namePart = padRight(seats[i].player.getNick(), 7);
            String amount = new StringBuffer("(").append(formatAmount(seats[i].wallet, true)).append(" in seat ").toString();
            String text = new StringBuffer(String.valueOf(namePart)).append(amount).append(i + 1).append(")").toString();
            publishPrivate(text);
        }
    }

}
