/*
 * Holds messages, errors and info strings instead of forwarding them, then on onStop passes each
 * to the delegate's showError in arrival order before calling the delegate's onStop.
 */
package poker.client;

import java.util.ArrayList;
import java.util.List;

public class QueuedCommands extends ForwardingListener {
    private List pending = new ArrayList();

    public QueuedCommands(NamedEntry entry, ClientCallbacks delegate) {
        super(entry, delegate);
    }
    public void onStop() {
        for(int i = 0; i < pending.size(); ++i)
            super.delegate.showError((String)pending.get(i));
        super.delegate.onStop();
        // A fresh list keeps the next stop from repeating these messages.
        pending = new ArrayList();
    }
    public void showMessage(String message) {
        pending.add(message);
    }
    public void showError(String message) {
        pending.add(message);
    }
    public void showInfo(String message) {
        pending.add(message);
    }
}
