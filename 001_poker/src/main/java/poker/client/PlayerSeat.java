package poker.client;

/**
 * A seat a bet is shown at (TableView.showBet).
 */
public class PlayerSeat {
}
