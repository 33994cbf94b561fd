package poker.client;

import java.net.InetAddress;
import java.util.Observable;
import java.util.Observer;

public abstract class NetworkClient extends Observable implements Observer {
	private static NetworkClient instance;
	private String host = null;
	private String username = null;
	private InetAddress address = null;
	private volatile boolean running = false;
	private boolean ready = false;
	// start in disconnected state
	private boolean connected = false;
	public String serverName = null;
	public Object gameState = null;

	public NetworkClient() {
		// The most recently constructed client becomes the shared instance; a later construction
		// replaces it.
		instance = this;
	}

	public static NetworkClient getInstance() {
		return instance;
	}

	public ClientContext getSession() {
		// Lazily creates a ClientContext; if session was set to another TableSource type, the cast
		// throws.
		if (gameState == null) {
			gameState = new ClientContext();
		}
		return (ClientContext) gameState;
	}

	public String getUsername() {
		return username;
	}

	public String getHost() {
		return host;
	}

	public synchronized boolean isReady() {
		return ready;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	/**
	 * Sends the logon request on the lobby channel; only a logon the server accepts connects.
	 */
	public void connect(String host, String username) {
		this.host = host;
		this.username = username;
		boolean accepted = false;
		try {
			EventPayload reply = new RequestSender(LobbyChannel.ID).request(
					new ClientRequest.LogonRequest(host, username), 30000L);
			accepted = reply instanceof ClientServerReply.LogonReply
					&& ((ClientServerReply.LogonReply) reply).getResult() == 1;
		} catch (CodedException e) {
			// no reply: not logged in
		}
		setConnected(accepted);
		if (accepted) {
			// The user's note store, as the mode implies, goes to the note manager.
			GameClient notes = SessionFactory.create();
			notes.handleMessage(TableViewFactory.createTableView(notes));
		}
	}

	public synchronized void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setConnected(boolean connected) {
		// Observers are notified after the field changes.
		this.connected = connected;
		setChanged();
		notifyObservers();
	}

	public void update(Observable observable, Object obj) {
		if (observable instanceof ConnectionStatus) {
			ConnectionStatus status = (ConnectionStatus) observable;
			// State 4 marks the client ready; state 1 also drops the connection; any other state
			// only clears readiness.
			if (status.getState() == 4) {
				setReady(true);
			} else if (status.getState() == 1) {
				setReady(false);
				setConnected(false);
			} else {
				setReady(false);
			}
		}
	}
}
