/*
 * Callback that receives a PageFetchException through onMessage.
 */
package poker.client;

public interface MessageListener2
{

  public void onMessage(PageFetchException exception);

}
