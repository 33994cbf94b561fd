/*
 * Factory contract: given a Runnable, it returns a Thread for it.
 */
package poker.client;

public abstract interface ThreadCreator
{
  public abstract Thread newThread(Runnable paramRunnable);
}
