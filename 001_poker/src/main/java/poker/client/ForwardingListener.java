/*
 * Wraps a ClientCallbacks delegate and passes calls on to it. onStart does nothing, so start
 * notifications are not passed on.
 */
package poker.client;

public class ForwardingListener implements ClientCallbacks {
   /**
    * Public and final, so the target is fixed at construction and can be read by callers.
    */
   public final ClientCallbacks delegate;
   private final NamedEntry tableSetup;

   public ForwardingListener(NamedEntry tableSetup, ClientCallbacks delegate) {
      this.tableSetup = tableSetup;
      this.delegate = delegate;
   }

   public void onStart() {}

   public void onStop() {
      this.delegate.onStop();
   }

   public void handleEvent(NamedEntry event) {
      this.delegate.handleEvent(event);
   }

   /**
    * Messages and info text are sent to the delegate's showError as well, so the delegate receives
    * all three kinds of text the same way.
    */
   public void showMessage(String message) {
      this.delegate.showError(message);
   }

   public void showError(String message) {
      this.delegate.showError(message);
   }

   public void showInfo(String message) {
      this.delegate.showError(message);
   }
}
