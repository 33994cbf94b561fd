package poker.client;

/**
 * The model of one table: its seats, the pots and board, the hand's seats (active, button, small
 * blind, dealer) and game ids. Seat ids run from 0 to size()-1; each is drawn at the position
 * SeatMap gives it.
 */
public class TableState implements Countable {

    private final Seat[] seats;
    private PotSet potSet;
    private Integer dealer = new Integer(-1);
    private int buttonSeat = -1;
    private int activeSeat = -1;
    private boolean showdown;
    private String currentGameId;
    private String previousGameId;
    private int street;

    public TableState(int numSlots) {
        seats = new Seat[numSlots];
        for (int i = 0; i < numSlots; i++) {
            seats[i] = new Seat(SeatMap.getSeatPositionAsInt(numSlots, i), this, PokerFormatter.getInstance());
        }
    }

    public Seat get(int seatId) {
        if (seatId < 0 || seatId >= seats.length) {
            return null;
        }
        return seats[seatId];
    }

    public Seat getSeat(int seatId) {
        return get(seatId);
    }

    /** The seat drawn at a position, or null. */
    public Seat getSeatAt(int position) {
        return get(SeatMap.getSeatId(seats.length, position));
    }

    public void put(int seatId, Seat seat) {
        seats[seatId] = seat;
    }

    public int size() {
        return seats.length;
    }

    public int getCount() {
        return seats.length;
    }

    public int getTableSize() {
        return seats.length;
    }

    public PotSet getPotSet() {
        return potSet;
    }

    public PotSet getPots() {
        return potSet;
    }

    public void setPotSet(PotSet potSet) {
        this.potSet = potSet;
    }

    public Integer getDealerSeat() {
        return dealer;
    }

    public void setDealer(Integer dealer) {
        this.dealer = dealer;
    }

    public void setDealerSeat(int seat) {
        this.dealer = new Integer(seat);
    }

    public void setButtonSeat(int seat) {
        this.buttonSeat = seat;
    }

    public void setActiveSeat(int seat) {
        this.activeSeat = seat;
    }

    public void setShowdown(boolean showdown) {
        this.showdown = showdown;
    }

    public void setCurrentGameId(String id) {
        this.currentGameId = id;
    }

    public void setPreviousGameId(String id) {
        this.previousGameId = id;
    }

    public int getStreet() {
        return street;
    }
}
