package poker.client;

/**
 * A payload that no registered factory can read.
 */
public class MessageFormatException extends Exception {
    public MessageFormatException(String message) {
        super(message);
    }
}
