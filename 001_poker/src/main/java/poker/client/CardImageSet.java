package poker.client;

/**
 * The card icons a table's animations draw cards with (BoardPanel's board state).
 */
public interface CardImageSet {
}
