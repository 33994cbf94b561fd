/*
 * Callback that receives a time value in seconds through onTime.
 */
package poker.client;

public interface TimeListener {
  public void onTime(long seconds);
}
