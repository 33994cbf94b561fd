/*
 * Opens or re-shows the window for one table. run looks up a frame registered under the table id.
 * A visible frame is moved and raised. Otherwise a new handler and frame are created, registered
 * and wired to observers and a window listener, then connected on a separate thread while the
 * tooltip view shows progress.
 */
package poker.client;

import java.awt.Point;

import ui.NativeMethods;

public final class OpenTableFrameTask implements Runnable {
	private final SyncBoolean model;
	private final boolean forceShow;
	private final Point location;
	private final TooltipWindow view;
	private final NamedEntry tableInfo;
	private final int tableId;
	private final AppletHelper owner;
	
	public OpenTableFrameTask(final SyncBoolean model, final boolean forceShow, final Point location,
			final TooltipWindow view, final NamedEntry tableInfo, final int tableId, final AppletHelper owner) {
		this.model = model;
		this.forceShow = forceShow;
		this.location = location;
		this.view = view;
		this.tableInfo = tableInfo;
		this.tableId = tableId;
		this.owner = owner;
	}
	
	public void run() {
		AppletHelper.getLog().debug("Open frame for table " + tableInfo);
		view.setMessage("Connecting to " + tableInfo.getName());
		final TournamentFrame frame = (TournamentFrame) ComponentRegistry.getComponent(tableId);
		// A registered frame that is not visible is not reused; a new frame replaces it in the
		// registry.
		if (frame != null && frame.isVisible()) {
			AppletHelper.getLog().debug("Frame exists for " + tableInfo + ", showing existing frame.");
			view.setMessage("");
			view.setVisible(false);
			
			owner.applyForceShow(forceShow);
			
			if (location != null) {
				frame.setLocation(location);
			}
			
			// The frame is deiconified before it is raised, so a minimized frame comes back to
			// view.
			frame.setIconified(false);
			NativeMethods.bringToFront(frame);
		} else {
			AppletHelper.getLog().debug("Create frame for " + tableInfo);
			final TableHandler handler = new TableHandler(tableInfo);
			final TournamentFrame handlerView = new TournamentFrame(location);
			EventRegistry.getInstance().register(handler);
			// Registering the frame under tableId is what lets a later run for the same table find
			// and reuse it.
			ComponentRegistry.putComponent(tableId, handlerView);
			handler.initialize();
			AppletHelper.getObservable(owner).addObserver(new LobbyInfoObserver(tableInfo, tableId, owner));
			final ViewUpdateObserver viewUpdater = new ViewUpdateObserver(model, handlerView, tableInfo);
			handler.getSignalBus().addObserver(viewUpdater);
			handlerView.addWindowListener(new TableWindowListener(viewUpdater, model, forceShow, view, handlerView,
					tableInfo, handler, tableId, owner));
			
			AppletHelper.getLog().debug("Connect ui for " + tableInfo);
			// Connecting on its own thread keeps run from blocking while the connection is made.
			new Thread(new TableOpener(view, tableInfo, handler, owner)).start();
		}
	}
	
}
