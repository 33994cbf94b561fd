/*
 * Builds, reads and writes the table server's events. getSeat turns a numeric id into a new empty
 * event, then its readFrom fills the fields from the stream and writeTo writes them back in the
 * same order. getCount and getSize bound the ids this factory serves. The static helpers give
 * every subclass one card-list layout: an unsigned count byte followed by each card's own
 * encoding, which readHand builds into a Hand.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The events a table's server sends to the table window, ids 1101 to 1212. Any instance is also
 * the factory of them all (TableHandler registers one). Ids without fields are plain TableEvents
 * of that id. Layout: each event's fields in order, cards as Card.writeTo, card lists as a byte
 * count and the cards, seat lists as SeatCodec writes them.
 */
public abstract class TableEvent extends SerialObject {

    /**
     * Each call returns a new object with unset fields, so readFrom must run before the fields are
     * used; an id with no case, even one between 1101 and 1212, gives null.
     */
    public SerialObject getSeat(int id) {
        switch (id) {
        case SeatActionEvent.ID: return new SeatActionEvent();
        case DrawTrianglesEvent.ID: return new DrawTrianglesEvent();
        case DealtPendingEvent.ID: return new DealtPendingEvent();
        case BindTextureEvent.ID: return new BindTextureEvent();
        case TableStateEvent.ID: return new TableStateEvent();
        case PocketCardsEvent.ID: return new PocketCardsEvent();
        case IdleEvent.ID: return new IdleEvent();
        case DealEvent.ID: return new DealEvent();
        case StopEvent.ID: return new StopEvent();
        case BetEvent.ID: return new BetEvent();
        case CardEvent.ID: return new CardEvent();
        case SetTextureEvent.ID: return new SetTextureEvent();
        case PrivateDealEvent.ID: return new PrivateDealEvent();
        case CloseEvent.ID: return new CloseEvent();
        case ClearCardPointerEvent.ID: return new ClearCardPointerEvent();
        case SeatsEvent.ID: return new SeatsEvent();
        case FillRowEvent.ID: return new FillRowEvent();
        case WinnersEvent.ID: return new WinnersEvent();
        case SlotDisconnectEvent.ID: return new SlotDisconnectEvent();
        case SlotSitOutEvent.ID: return new SlotSitOutEvent();
        case SlotFlagEvent.ID: return new SlotFlagEvent();
        case TextureAssignEvent.ID: return new TextureAssignEvent();
        case WinEvent.ID: return new WinEvent();
        case BetAmountEvent.ID: return new BetAmountEvent();
        case SetOffsetEvent.ID: return new SetOffsetEvent();
        case DrawLineEvent.ID: return new DrawLineEvent();
        case SeatLeaveEvent.ID: return new SeatLeaveEvent();
        case ClearTextureEvent.ID: return new ClearTextureEvent();
        case ZOrderEvent.ID: return new ZOrderEvent();
        case TournamentStatsEvent.ID: return new TournamentStatsEvent();
        case InfoEvent.ID: return new InfoEvent();
        case SlotEvent.ID: return new SlotEvent();
        case GameStartEvent.ID: return new GameStartEvent();
        case LabelEvent.ID: return new LabelEvent();
        case ActionOptionsEvent.ID: return new ActionOptionsEvent();
        case TimeBankEvent.ID: return new TimeBankEvent();
        case GameEvents.StatusEvent.ID: return new GameEvents.StatusEvent();
        case ConfigureEvent.ID: return new ConfigureEvent();
        // These ids carry no fields and share Plain, which keeps the id so that count() reports
        // it, while the inherited empty readFrom and writeTo use no bytes.
        case 1106: case 1120: case 1121: case 1141:
            return new Plain(id);
        default:
            return null;
        }
    }

    /**
     * The lowest id in this factory's range.
     */
    public int getCount() {
        return 1101;
    }

    /**
     * The highest id, inclusive; getSeat still returns null for the unused ids inside the range.
     */
    public int getSize() {
        return 1212;
    }

    /**
     * The default for events without fields: it reads nothing and leaves the stream at the next
     * message.
     */
    public void readFrom(DataInputStream in) throws IOException {
    }

    public void writeTo(DataOutputStream out) throws IOException {
    }

    public String toString() {
        // For example, a StopEvent prints as poker.client.StopEvent[1110].
        return getClass().getName() + "[" + count() + "]";
    }

    public static Card readCard(DataInputStream in) throws IOException {
        Card card = new Card();
        card.readFrom(in);
        return card;
    }

    public static Card[] readCards(DataInputStream in) throws IOException {
        // The unsigned count runs from 0 to 255, and zero gives an empty array.
        Card[] cards = new Card[in.readUnsignedByte()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = readCard(in);
        }
        return cards;
    }

    public static void writeCards(DataOutputStream out, Card[] cards) throws IOException {
        // A list can hold at most 255 cards, the most that the one-byte count carries.
        out.writeByte(cards.length);
        for (int i = 0; i < cards.length; i++) {
            cards[i].writeTo(out);
        }
    }

    public static Hand readHand(DataInputStream in) throws IOException {
        Card[] cards = readCards(in);
        // The hand is sized to the card count read, then filled in stream order.
        Hand hand = new Hand(cards.length);
        for (int i = 0; i < cards.length; i++) {
            hand.add(cards[i]);
        }
        return hand;
    }

    public static void writeHand(DataOutputStream out, Hand hand) throws IOException {
        // The hand goes out in the same layout as writeCards, so readHand restores it.
        writeCards(out, hand.toArray());
    }

    /** An event of an id that carries no fields: a new pot (1106), a block's begin and end (1120, 1121), the dealer button (1141). */
    public static class Plain extends TableEvent {
        /**
         * The id this event was built for, which count() returns.
         */
        private final int id;

        public Plain(int id) {
            this.id = id;
        }

        public int count() {
            return id;
        }
    }
}
