/*
 * Keeps a local list file of saved entries for each server host and reports them to a
 * ResultListener. refresh, when the client is connected, opens the file for the host; if the file
 * holds entries they are reported at once, otherwise an EventRouter fetches them, and its results
 * are reported, written to the file and saved. userChanged, userRemoved and noteUpdated each read,
 * remove or add one entry and save, and need refresh to have set store first.
 */
package poker.client;

import java.util.ArrayList;
import java.util.List;

public class SavedListStore implements StatusListener {
	public ListFile store = null;
	private final ResultListener listener;

	public SavedListStore(ResultListener listener) {
		this.listener = listener;
	}

	public void userChanged(String name) {
		try {
			listener.onResult(name, store.getExtra(name));
		} catch (ListFileException e) {
			// ignore error
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void refresh() {
		if (NetworkClient.getInstance().isConnected()) {
			try {
				// The file name is the decimal hashCode of the host string, so reconnecting to the
				// same host reopens the same file.
				store = new ListFile(String.valueOf(NetworkClient.getInstance().getHost().hashCode()));
				String propertyValue = null;
				if (!store.isEmpty()) {
					List<HandHistoryEntry> entries = new ArrayList<HandHistoryEntry>();
					for (String key : (List<String>) store.keys()) {
						try {
							// A key whose entry cannot be built is skipped rather than failing the
							// whole list.
							entries.add(new HandHistoryEntry(store.getName(key), store.getExtra(key), key));
						} catch (Exception e) {
							// ignore error
						}
					}
					listener.onResults(entries);
				} else {
					new EventRouter(new ResultListener() {
						public void onResult(String name, String description) {
						}

						public void onResults(List entries) {
							listener.onResults(entries);
							// store locally
							for (HandHistoryEntry entry : (List<HandHistoryEntry>) entries) {
								store.add(entry.getExtra(), entry.getId(), entry.getName());
							}
							// save locally
							store.save();
						}
					}).start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void userRemoved(String name) {
		store.remove(name);
		store.save();
	}

	/**
	 * {@inheritDoc}
	 */
	public void noteUpdated(String name, String desc, int handnbr) {
		store.add(name, handnbr, desc);
		store.save();
	}
}
