/*
 * Callback contract with one hook per update payload and one for close.
 */
package poker.client;

public abstract interface EventHandler
{
  public abstract void handleUpdate(EventPayload paramEventPayload);

  public abstract void handleClose();
}
