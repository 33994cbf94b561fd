/*
 * Its two shared instances, CLIENT and SERVER, choose the wording EntryCost.format uses.
 */
package poker.client;

public class Side extends Identifier {

	public static final Side CLIENT = new Side("CLIENT");

	public static final Side SERVER = new Side("SERVER");

	public Side(String str) {
		super(str);
	}
}
