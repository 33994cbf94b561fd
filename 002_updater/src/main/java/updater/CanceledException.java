package updater;

/**
 * Thrown when a download or copy stops because the update was canceled.
 */
public class CanceledException extends Exception {

	public CanceledException() {
		super();
	}
}
