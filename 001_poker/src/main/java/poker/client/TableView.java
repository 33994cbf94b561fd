/*
 * Display contract that TableController drives: seat updates, actions, pots, bets, notices, status
 * text, winners, results and clears, plus repaint and revalidate. The controller posts showStatus
 * and clearTable to the event thread and calls the rest on its own thread.
 */
package poker.client;

public abstract interface TableView {
    public abstract void showNextRound();
    public abstract void updateSeats(int[] seatToTable, ChipAmount[] chips, int dealer, int smallBlind, int bigBlind, int utg);
    public abstract void showAction(PlayerAction action);
    public abstract void hideAction(PlayerAction action);
    public abstract void clearAction(PlayerAction action);
    public abstract void showNotice(Notice notice);
    public abstract void showPot(PotType type, long amount);
    public abstract void showBet(PlayerSeat seat, long amount);
    public abstract void clearTable();
    public abstract void showWinners();
    public abstract void showResults();
    public abstract void repaint();
    public abstract void revalidate();
    public abstract void refreshTable();
    public abstract void setHighlightedSeat(int seat);
    public abstract void showStatus(String text);
}
