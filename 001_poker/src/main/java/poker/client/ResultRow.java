package poker.client;

/**
 * One line of a tournament's Results tab (ResultsTableModel): a finished player's place (zero
 * based), name, location and prize.
 */
public class ResultRow {
    public int rank;
    public String playerName;
    public String location;
    public int id;
    public ActionSequence2 prize;

    public ResultRow(ActionRecord player) {
        rank = player.getIndex();
        playerName = player.getNickname();
        location = player.getDisplayName();
        id = player.getId();
        prize = player.getActions() == null ? new ActionSequence2() : player.getActions();
    }
}
