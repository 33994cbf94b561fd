/*
 * Error identifier carrying a message, passed to Identifier, and an integer code.
 */
package poker.client;

public class CodedError extends Identifier {
    private final int code;

    public CodedError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
