package poker.client;

/**
 * A key store that could not be found or read.
 */
public class KeyStoreFileException extends Exception
{
    public KeyStoreFileException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
