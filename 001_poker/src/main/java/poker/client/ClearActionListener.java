/*
 * Dismisses the given SplashDialog through SplashDialog.dismissWith, passing null, whenever an
 * action event arrives.
 */
package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ClearActionListener implements ActionListener {
   private final SplashDialog target;
   public ClearActionListener (SplashDialog target_) {
      target = target_;
   }
   public void actionPerformed (ActionEvent e) {
      SplashDialog.dismissWith (target, null);
   }
}
