package poker.client;

/**
 * The note store behind UserNoteManager: one user's note text asked for (the answer comes back
 * through ResultListener.onResult), the whole list loaded (onResults), a note removed or stored.
 */
public interface StatusListener {

    public abstract void userChanged(String s);

    public abstract void refresh();

    public abstract void userRemoved(String s);

    public abstract void noteUpdated(String user, String text, int level);
}
