package poker.client;

/**
 * Carries a payload to the event dispatch thread and applies it to the dialog there.
 */
public final class HandHistoryDialog$2 implements Runnable {

   private final HandHistoryDialog dialog;


   private final EventPayload payload;


   public HandHistoryDialog$2(final EventPayload payload, final HandHistoryDialog dialog) {
      this.payload = payload;
      this.dialog = dialog;
   }

   public void run() {
      HandHistoryDialog.applyTo(dialog, payload);
   }

}
