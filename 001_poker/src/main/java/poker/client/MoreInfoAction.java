/*
 * Adapts a button press into dismissing a SplashDialog with a fixed command string, ignoring the
 * event itself.
 */
package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MoreInfoAction implements ActionListener {

   private final SplashDialog owner;


   private final String command;


   public MoreInfoAction(final String command, final SplashDialog owner) {
      this.command = command;
      this.owner = owner;
   }

   public void actionPerformed(final ActionEvent event) {
      SplashDialog.dismissWith(owner, command);
   }

}
