package poker.client;

/**
 * Receives the result of a request.
 */
public interface ResultHandler
{
	/**
	 * Callback reporting a request outcome by key and id, with an error text.
	 */
	public void onResult(int key, String id, String error);
}
