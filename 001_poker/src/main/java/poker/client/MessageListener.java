/*
 * Callback that receives one text message through accept and returns nothing.
 */
package poker.client;

public interface MessageListener {
	void accept(final String message);
}
