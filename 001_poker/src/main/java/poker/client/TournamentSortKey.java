/*
 * Compound sort key for a tournament row: compare orders by adjusted start time, then by the
 * buyIn, seats and rebuys values the caller supplies, then by the event amount.
 */
package poker.client;

/**
 * Sort key for the start time column of the tournament table.
 */
public final class TournamentSortKey implements SortKeyProvider {
  private final TournamentTableModel2 owner;

  public final long startTime;
  public final int buyIn;
  public final int seats;
  public final ChipAmount event;
  public final int rebuys;

  public TournamentSortKey(final TournamentTableModel2 owner,
                           final int status, final long startTime,
                           final int buyIn, final int seats, final ChipAmount event, final int rebuys) {
    this.owner = owner;
    // A start time equal to this constant sorts as 0. With status 1 the time is negated, so for
    // positive times status-1 rows come before the others, and between two such rows the later
    // start (2000 against 1000) sorts first in ascending order.
    long time = startTime;
    if (time == 9999999999000L) {
      time = 0;
    }
    if (status == 1) {
      time = -time;
    }
    this.startTime = time;
    this.buyIn = buyIn;
    this.seats = seats;
    this.event = event;
    this.rebuys = rebuys;
  }

  /**
   * The result does not depend on the ascending flag.
   */
  public int sortKey(Object o, boolean ascending) {
    final TournamentSortKey key = (TournamentSortKey) o;
    if (startTime > key.startTime) {
      return 1;
    } else if (startTime < key.startTime) {
      return -1;
    } else if (buyIn > key.buyIn) {
      return 1;
    } else if (buyIn < key.buyIn) {
      return -1;
    } else if (seats > key.seats) {
      return 1;
    } else if (seats < key.seats) {
      return -1;
    } else if (rebuys > key.rebuys) {
      return 1;
    } else if (rebuys < key.rebuys) {
      return -1;
    } else if (event.isGreaterThan(key.event)) {
      return 1;
    } else if (event.isLessThan(key.event)) {
      return -1;
    } else {
      return 0;
    }
  }
}
