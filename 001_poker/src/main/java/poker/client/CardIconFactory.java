package poker.client;

/**
 * The chip icons a table's animations draw bets and pots with (BoardPanel's seat layout).
 */
public interface CardIconFactory {
}
