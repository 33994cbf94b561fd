/*
 * Turns a command string and an int into an action event whose source is the hub, and hands it to
 * the hub's primary or secondary listener, doing nothing when that listener is null. setListener
 * must be called before either fire method, because both read the hub without a null check. The
 * owner field is kept but not read here.
 */
package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionFirer
{
  public ListenerHub listener = null;
  public TournamentData listenerOwner = null;

  public void fireAction(String paramString, int paramInt)
  {
    ActionListener localActionListener = this.listener.getPrimaryListener();
    // 1001 is ActionEvent.ACTION_PERFORMED, and the int argument becomes the event's modifiers.
    if (localActionListener != null)
      localActionListener.actionPerformed(new ActionEvent(this.listener, 1001, paramString, paramInt));
  }

  public void fireSecondaryAction(String paramString, int paramInt)
  {
    ActionListener localActionListener = this.listener.getSecondaryListener();
    if (localActionListener != null)
      localActionListener.actionPerformed(new ActionEvent(this.listener, 1001, paramString, paramInt));
  }

  public void setListener(ListenerHub paramListenerHub)
  {
    this.listener = paramListenerHub;
  }

  public void setOwner(TournamentData paramController)
  {
    this.listenerOwner = paramController;
  }
}
