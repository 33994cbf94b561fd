/*
 * Reacts to ConnectionStatus changes by retitling a tournament frame from the entry's name, config
 * and current state. For states 1 and 3 it logs the signal and, while the gate reads false, makes
 * the frame visible if it is hidden.
 */
package poker.client;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates a frame on connection state changes and shows it when needed
 */
public final class ViewUpdateObserver implements Observer {
	private final SyncBoolean gate;
	private final NamedEntry source;
	private final TournamentFrame frame;

	public ViewUpdateObserver(final SyncBoolean gate, final TournamentFrame frame, final NamedEntry source) {
		this.gate = gate;
		this.frame = frame;
		this.source = source;
	}

	public void update(final Observable obs, final Object obj) {
		// The cast means this observer must only be registered with ConnectionStatus objects; any
		// other Observable throws ClassCastException.
		final ConnectionStatus status = (ConnectionStatus) obs;
		frame.setTitleForState(source.getName(), source.getConfig(), status.getState());
		if (status.getState() == 1 || status.getState() == 3) {
			AppletHelper.getLog().debug("Got notification signal " + status + " for " + source);
			if (!gate.getValue()) {
				AppletHelper.getLog().debug("Will show frame for " + source);
				if (!frame.isVisible()) {
					frame.setVisible(true);
				}
			}
		}
	}
}
