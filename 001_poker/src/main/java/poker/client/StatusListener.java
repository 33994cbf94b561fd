package poker.client;

/**
 * Callbacks for the start, status text, stepwise progress and errors of a long operation.
 */
public interface StatusListener {

    public abstract void onStatus(String s);

    public abstract void onStart();

    public abstract void onError(String s);

    public abstract void onProgress(String step, String text, int progress);
}
