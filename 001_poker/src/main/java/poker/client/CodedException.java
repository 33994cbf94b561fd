/*
 * Checked exception that carries an integer code beside its message; the constructors without a
 * code use 0.
 */
package poker.client;

public class CodedException extends Exception {
	public int getCode() {
		return code;
	}

	private int code;

	public CodedException() {
		this("", 0);
	}

	public CodedException(String message) {
		this(message, 0);
	}

	public CodedException(String message, int code) {
		super(message);
		this.code = code;
	}
}
