/*
 * Contract for the game client, combining PropertyStore, ResultListener and Observer. It adds
 * string and integer lookups by key, HandHistoryEntry storage keyed by string, clearing of
 * entries, result callbacks taken singly or as a list, and status-message handling.
 */
package poker.client;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public interface GameClient
    extends PropertyStore, ResultListener, Observer
{
    public abstract String lookupString(String s);

    public abstract Integer lookupInteger(String s);

    public abstract HandHistoryEntry getProperty(String s);

    public abstract void onResult(String s, String s1);

    public abstract void onResults(List list);

    public abstract void removeProperty(String s);

    public abstract void handleMessage(StatusListener statuslistener);

    public abstract void clearEntry(String s);

    public abstract void setProperty(String s, HandHistoryEntry handhistoryentry);

    public abstract void update(Observable observable, Object obj);
}
