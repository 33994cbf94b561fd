package poker.client;

/**
 * Identifies a client- or server-side.
 */
public class Side extends Identifier {

	public Side(String value) {
		super(value);
	}

	public static final Side CLIENT = new Side("CLIENT");
	public static final Side SERVER = new Side("SERVER");
}
