/*
 * Runnable that asks AppletHelper to refresh the table whose id comes from the stored entry, for
 * the given owner.
 */
package poker.client;

public final class UpdateTableTask implements Runnable {
	private final AppletHelper owner;
	private final NamedEntry tableInfo;
	
	public UpdateTableTask(final NamedEntry tableInfo, final AppletHelper owner) {
		this.tableInfo = tableInfo;
		this.owner = owner;
	}
	
	public void run() {
		AppletHelper.refreshTable(owner, tableInfo.getId());
	}
	
}
