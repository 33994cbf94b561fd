package poker.client;

/**
 * Snapshot of one session map entry, so that sessions can be removed from
 * the map while the snapshot is iterated.
 */

public class ReapEntry
{
	public final Object key;

	public final ChannelMux session;

	/**
	 * The cast throws if the value is not a ChannelMux.
	 */
	public ReapEntry(Object key, Object session)
	{
		super();
		this.key = key;
		this.session = (ChannelMux) session;
	}

}
