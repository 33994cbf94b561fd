package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CommandHandler {

   public SessionController source = null;
   public GameSession context = null;

   /** Fires primary ActionEvent to listener, sourced from the session controller.
    * @param cmd
    * @param sequence
    */
   public void fireAction(final String cmd, final int sequence) {
      // source must be set first, or this throws NullPointerException. With no listener the event
      // is dropped.
      ActionListener listener = source.getPrimaryListener();
      if (listener != null) {
         // sequence travels in the event's modifiers field, so receivers read it with
         // getModifiers().
         listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, cmd, sequence));
      }
   }
   
   /** Fires a secondary ActionEvent to the listener, sourced from the session controller.
    * @param cmd
    * @param sequence
    */
   public void fireSecondaryAction(final String cmd, final int sequence) {
      ActionListener listener = source.getSecondaryListener();
      if (listener != null) {
         listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, cmd, sequence));
      }
   }

	/** setSource method.
	 * @param source
	 */
   public void setSource(final SessionController source) {
      this.source = source;
   }

	/** setContext method.
	 * @param dialog
	 */
   public void setContext(final GameSession dialog) {
      this.context = dialog;
   }

}
