package poker.client;

/**
 * Thrown by ListFile when a key has no entry.
 */
public class ListFileException extends Exception
{
    public ListFileException(String message)
    {
        super(message);
    }
}
