/*
 * Client-side context that registers the application's component mapping, supplies its layout and
 * tears the client down. shutdown closes the menus, notes and progress observers, any applet
 * connection and the client connection, then exits the application context.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The context for client applications. Includes method for shutting
 * down client application.
 */
public class ClientApplication extends ClientContext {
  private static final Log log = LogFactory.getLog(ClientApplication.class);

  public void registerListeners() {
    ComponentTypes.getRegistry().register(new SourceMapProvider(), new AppletFrameFactory());
  }

  public AbstractAttacher createLayout() {
    return ViewFactory.create(2);
  }

  public void shutdown() {
    // Clean up
    FileMenu.getInstance().close();
    MenuBase.clear();
    UserNoteManager.reset();
    ProgressNotifier.getInstance().deleteObservers();
    ProgressNotifier.reset();
    // The applet helper and its connection may each be absent, so both are null-checked before
    // close.
    final AppletHelper helper = AppletHelper.current();
    if (helper != null) {
      final ConnectionHandle handle = helper.getConnection();
      if (handle != null) {
        handle.close();
      }
    }
    ComponentTypes.clear();
    AnimationEngine.clearAll();
    // Close connection
    try {
      ClientConnection.getInstance().disconnect();
      ClientConnection.getInstance().close();
    } catch (IllegalStateException ex) {
      log.error(ex);
    } catch (Exception ex) {
      // Unknown exception
      log.error(ex);
    }
    AppContext.exit();
  }
}
