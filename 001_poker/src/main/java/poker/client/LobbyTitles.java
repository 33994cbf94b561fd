package poker.client;

public class LobbyTitles
{
    /**
     * Constructs a lobby title depending on the level.
     *
     * @param level The connection status level.
     *
     * @return The title.
     */
    public static String lobbyTitle(int level)
    {
        String title = AppInfo.getName() + " - Lobby";

        // Always empty, so only the first branch below is ever taken.
        String lobbyTitle = "";

        String levelTxt = formatLevel(level);

        if (lobbyTitle.length() == 0)
        {
            return title + " " + levelTxt ;
        }
        else
        {
            return title + " -- " + lobbyTitle + " " + levelTxt;
        }
    }

    /**
     * Constructs a table title depending on table placement.
     *
     * @param description The description of the table.
     * @param placement The placement of the table.
     * @param level The connection status level.
     * @return The table title.
     */
    public static String tableTitle(String description, Placement placement,
            int level)
    {
        // First is the table description
        String title = "" + description;
        // Then we have the placement code
        String placementCode = "(" +
                PokerFormatter.formatByCode(placement, "NNLLMSS") + ")";
        String levelTxt = formatLevel(level);
        // The rake
        String gameTxt = "";
        // Rake text is added only when the span is 1 and the lane is not 9. Hidden and locked each
        // remove one part of the text.
        if (placement.getSpan() == 1 && placement.getLane() != 9)
        {

            if (! placement.isHidden())
            {
                if (! placement.isLocked())
                {
                    gameTxt = "- No Rake - No Bad Beat Jackpot ";
                }
                else
                {
                    gameTxt = "- No Rake ";
                }
            }
            else
            {
                if (! placement.isLocked())
                {
                    gameTxt = "- No Bad Beat Jackpot ";
                }
                else
                {
                    gameTxt = "";
                }
            }
        }
        else
        {
            gameTxt = "";
        }

        return title + " " + gameTxt + placementCode + " " + levelTxt;
    }


    /**
     * Formats a status level as its state name in brackets.
     *
     * @param level The status level.
     *
     * @return A formatted string.
     */
    public static String formatLevel(int level)
    {
        String pre = "[" + ConnectionStatus.stateName(level);

        // This branch is empty, so the result is the same whether or not SSL is enabled.
        if (level == 4 &&
                SslAwareSocketFactory.isSslEnabled())
        {
        }

        return pre + "]";
    }
}
