/*
 * Keeps per-user notes in a NamedEntryCache, loads each note's text lazily through a
 * StatusListener, shows notes in a UserNoteDialog and refreshes seat tooltips on open tables when
 * a note changes. onResults fills the store with entries marked NOT_LOADED and keyed by getExtra.
 * getProperty switches an entry to LOADING and asks the listener for it, and onResult stores the
 * text and marks it LOADED. handleMessage must set the listener before getProperty meets an
 * unloaded entry, or before setProperty, removeProperty or update run, because aButtonFrame is
 * used without a null check. One shared instance comes from getInstance, and reset detaches it
 * from NetworkClient.
 */
package poker.client;

import java.awt.Toolkit;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserNoteManager implements GameClient
{
	private StatusListener aButtonFrame;

	private static final Log log = LogFactory
			.getLog(UserNoteManager.class);
	private static UserNoteManager instance;

	public static boolean enabled = true;
	/**
	 * Boxed levels 0 to 4, indexed by an entry's id, so lookupInteger needs ids in that range.
	 */
	public static Integer[] levels = new Integer[5];

	static
	{
		for (int i = 0; i < 5; i++)
			levels[i] = new Integer(i);
	}

	private final NamedEntryCache noteStore = new NamedEntryCache();
	private UserNoteDialog aUserNoteFrame = new UserNoteDialog(this);

	public UserNoteManager()
	{
		int x = 0;
		// Places the dialog at the left edge of the screen, centred vertically.
		int y = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - aUserNoteFrame
				.getHeight()) / 2;
		aUserNoteFrame.setLocation(x, y);
		if(NetworkClient.getInstance() != null)
		  NetworkClient.getInstance().addObserver(this);
	}

	public String lookupString(String username)
	{
		String entryString = "";

		HandHistoryEntry entryData = getProperty(username);

		if (entryData != null)
		{
			// With id 2 and a loaded name of "Tight\n---old", the result is "\n\nAVERAGE\nTight";
			// an id outside 0 to 4 adds no level line.
			entryString = "\n\n";

			switch (entryData.getId())
			{
			case 0:
				entryString += "BEGINNER\n";
				break;
			case 1:
				entryString += "BELOW AVERAGE\n";
				break;
			case 2:
				entryString += "AVERAGE\n";
				break;
			case 3:
				entryString += "ADVANCED\n";
				break;
			case 4:
				entryString += "EXPERT\n";
				break;
			}
			if (entryData.getLoadState() == LoadState.LOADED)
			{
				// Only the part before the first "\n---" line is shown.
				if (entryData.getName() != null)
				{

					String name = entryData.getName();
					int idx = name.indexOf("\n---");
					if (idx != -1)
						name = name.substring(0, idx);
					entryString += name;
				}
			}
			else
				entryString += "Loading, please Wait...";
		}

		return entryString;
	}

	public static synchronized UserNoteManager getInstance()
	{
		if (instance == null)
			instance = new UserNoteManager();
		return instance;
	}

	public Integer lookupInteger(String username)
	{
		// Reads the store directly, so unlike getProperty it never starts a load.
		HandHistoryEntry entryData = noteStore.getProperty(username);

		return entryData == null ? null : levels[entryData.getId()];
	}

	public HandHistoryEntry getProperty(String aWhich)
	{

		HandHistoryEntry entry = noteStore.getProperty(aWhich);
		// Only NOT_LOADED entries trigger a request, so repeated lookups while LOADING do not ask
		// again.
		if (entry != null && entry.getLoadState() == LoadState.NOT_LOADED)
		{
			entry.setLoadState(LoadState.LOADING);

			aButtonFrame.userChanged(aWhich);
		}
		return entry;
	}

	public void onResult(String aWho, String aResult)
	{
		// Assumes an entry for aWho already exists in the store.
		HandHistoryEntry entry = noteStore.getProperty(aWho);
		entry.setName(aResult);
		entry.setLoadState(LoadState.LOADED);
		aUserNoteFrame.refreshNote(aWho);
		refreshNoteTables(aWho);
	}

	public void onResults(List note)
	{
		// A new list replaces the whole store, and every entry starts NOT_LOADED so its text is
		// fetched on demand.
		noteStore.clear();

		for (Iterator i = note.iterator(); i.hasNext();)
		{
			HandHistoryEntry entry = (HandHistoryEntry) i.next();

			entry.setLoadState(LoadState.NOT_LOADED);
			noteStore.setProperty(entry.getExtra(), entry);
		}
	}

	public void removeProperty(String aUserName)
	{
		// A null name (the dialog closing) drops the notes opened but never saved, without telling
		// the listener or refreshing tables.
		if (aUserName == null)
		{
			noteStore.clearAll();
		}
		else
		{
			noteStore.removeProperty(aUserName);
			aButtonFrame.userRemoved(aUserName);
			refreshNoteTables(aUserName);
		}

	}

	public static synchronized void reset()
	{
		if (instance != null)
		{
			if (NetworkClient.getInstance() != null)
				NetworkClient.getInstance().deleteObserver(instance);
			instance = null;
		}
	}

	public void handleMessage(StatusListener h)
	{
		aButtonFrame = h;
		aButtonFrame.refresh();

	}

	public void clearEntry(String aWhoEntry)
	{
		log.debug(" Show note for user " + aWhoEntry);
		// Goes through getProperty, so opening the note of an unloaded user also starts loading
		// it.
		HandHistoryEntry entry = getProperty(aWhoEntry);

		if (entry == null)
		{
			log.debug(" usernote was null so create a new note...");
			entry = new HandHistoryEntry();

			// A new blank entry is stored before the dialog opens, so it appears among the user
			// names passed to the dialog.
			noteStore.setProperty(aWhoEntry, entry);
		}

		log.debug(" now, show the note(by calling userNoteFrame)");

		aUserNoteFrame.showDialog(aWhoEntry, noteStore.getUserNames(), entry);
	}

	public void setProperty(String aWho, HandHistoryEntry aEntry)
	{
		noteStore.setProperty(aWho, aEntry);
		// The listener is told about the change before the open tables refresh their tooltips.
		aButtonFrame.noteUpdated(aWho, aEntry.getName(), aEntry
				.getId());
		refreshNoteTables(aWho);

	}

	public void update(Observable aObservable, Object aArg)
	{
		if (aArg instanceof RefreshEvent)
		{
			aButtonFrame.refresh();
		}

	}

	/**
	 * Only seats 0 to 9 of each open table (the table channels EventRegistry holds) are checked.
	 */
	private void refreshNoteTables(String userName)
	{

		List sessions = EventRegistry.getInstance().getAll();
		for (Iterator iterator = sessions.iterator(); iterator.hasNext();)
		{
			Object session = iterator.next();

			if (session instanceof TableHandler)
			{
				TableHandler client = (TableHandler) session;
				TableController2 controller = (TableController2) client
						.getController().getModel();

				if (controller != null)
				{
					TableState model = controller.getSeats();

					if (model != null)
					{
						// Each matching seat refreshes its tooltips, which pick up the changed
						// note.
						for (int i = 0; i < 10; i++)
						{
							Seat seat = model.getSeat(i);

							if (seat != null
									&& userName.equals(seat.getDisplayName()))
								seat.refreshTooltips();
						}
					}
				}
			}
		}
	}



}
