package poker.client;

/**
 * A default implementation of thread provider which merely creates
 * the threads given to it.
 */
public class ThreadCreator2 extends ThreadProvider {
  /**
   * Creates plain threads with default settings and does not start them.
   */
  public Thread newThread(Runnable runnable) {
    return new Thread(runnable);
  }

  public Thread newThread(Runnable runnable, String s) {
    return new Thread(runnable, s);
  }
}
