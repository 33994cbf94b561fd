package updater;

/**
 * Callback that cancels the action in progress.
 */
public interface ICancel {

	/**
	 * Cancels the action in progress.
	 * 
	 * @param forceExit <code>true</code> ends the program at once,
	 *        <code>false</code> lets the action stop by itself
	 */
	void cancel(boolean forceExit);
}
