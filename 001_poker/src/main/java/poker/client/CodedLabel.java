/*
 * Pairs an integer code with a label; only the code has a getter.
 */
package poker.client;

public class CodedLabel {

	private int code;

	private String label;

	public CodedLabel() {
	}

	public CodedLabel(int _code, String _label) {
		this.code = _code;
		this.label = _label;
	}

	public int getCode() {
		return this.code;
	}

}
