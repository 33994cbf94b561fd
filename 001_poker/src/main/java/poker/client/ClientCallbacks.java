/*
 * A callback contract for start and stop, incoming NamedEntry events, and message, error and info
 * text.
 */
package poker.client;

public interface ClientCallbacks {

	void onStart();

	void onStop();

	void handleEvent(NamedEntry namedentry);

	void showMessage(String s);

	void showError(String s);

	void showInfo(String s);

}
