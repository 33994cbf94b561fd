/*
 * Implements the client callbacks with empty bodies, so any start, stop, event or message passed
 * to it is ignored.
 */
package poker.client;

public class EmptyListener
  implements ClientCallbacks
{
  public void onStart()
  {
  }

  public void onStop()
  {
  }

  public void handleEvent(NamedEntry paramNamedEntry)
  {
  }

  public void showMessage(String paramString)
  {
  }

  public void showError(String paramString)
  {
  }

  public void showInfo(String paramString)
  {
  }
}
