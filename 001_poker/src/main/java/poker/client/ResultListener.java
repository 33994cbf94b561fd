/*
 * Callback that receives either one key and value result or a whole list of results.
 */
package poker.client;

import java.util.List;

public interface ResultListener {

    public abstract void onResult(String key, String value);

    public abstract void onResults(List results);
}
