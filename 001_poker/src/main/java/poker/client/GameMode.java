/*
 * Defines two shared GameMode constants, REAL and FUN, built on Identifier with their names.
 */
package poker.client;

public class GameMode extends Identifier
{

    public static final GameMode REAL;
    public static final GameMode FUN;

    public GameMode(String s)
    {
        super(s);
    }

    static 
    {
        REAL = new GameMode("REAL");
        FUN = new GameMode("FUN");
    }
}
