package poker.client;

/**
 * Exposes a reference to this object.
 */
public class Identity
{
	/**
	 * Set during construction, so it always refers to this same object.
	 */
	public final Object self = this;
}
