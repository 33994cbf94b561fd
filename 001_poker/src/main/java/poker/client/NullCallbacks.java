/*
 * GameClient implementation that does nothing: lookupString, lookupInteger and getProperty return
 * null, and every other method has an empty body. Callers must therefore handle null results from
 * those three lookups.
 */
package poker.client;

import java.util.List;
import java.util.Observable;

public class NullCallbacks implements GameClient {

    public String lookupString(String key) {
        return null;
    }

    public Integer lookupInteger(String key) {
        return null;
    }

    public HandHistoryEntry getProperty(String key) {
        return null;
    }

    public void onResult(String transaction, String result) {
    }

    public void onResults(List results) {
    }

    public void removeProperty(String property) {
    }

    public void handleMessage(StatusListener message) {
    }

    public void clearEntry(String key) {
    }

    public void setProperty(String property, HandHistoryEntry value) {
    }

    public void update(Observable o, Object arg) {
    }

}
