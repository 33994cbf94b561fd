package poker.client;

/**
 * One-character rank symbols, indexed 0 = deuce to 12 = ace: upper case, and the alternative set
 * in lower case.
 */
public class RankNames
{
    public static final String[] SYMBOLS = {"2", "3", "4", "5", "6", "7", "8", "9", "T", "J", "Q", "K", "A"};
    public static final String[] ALT_SYMBOLS = {"2", "3", "4", "5", "6", "7", "8", "9", "t", "j", "q", "k", "a"};
}
