/*
 * Declares no methods; implementers are only typed as EventListener under this name.
 */
package poker.client;

import java.util.EventListener;

public interface GameListener extends EventListener {
}
