package l1l1;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import poker.client.ClientCallbacks;
import poker.client.HandHistoryListener;
import poker.client.NamedEntry;

/**
 * A hand history listener that records the end of each game.
 * 
 */
public class SocketHandHistoryListener extends HandHistoryListener {

  /**
   * Create an instance.
   * 
   * @param table
   *          the owning table.
   * @param persistence
   *          the persistence mechanism.
   * @param newEnabled
   *          whether this hand history will be enabled.
   */
  public SocketHandHistoryListener(NamedEntry table, ClientCallbacks persistence,
      boolean newEnabled) {
    super(table, persistence, newEnabled);
  }

  /**
   * Called when the hand is finished.
   */
  public void finishHand() {
    // The zone text is a fixed literal appended after the formatted time.
    publishPrivate(new StringBuffer("Game ended ").append(dateFormat.format(new Date())).append(" GMT+01:00").toString());
    // Flushed after every game, so each finished hand is written out at once.
    flush();
  }

  /**
   * Reset this listener - write out the headers again.
   */
  public void reset() {
    // Only the header is written again. Nothing else is cleared.
    printHeader();
  }

  /**
   * The class object is cached in loggerClass on first lookup.
   */
  private static final Log LOG = LogFactory.getLog(SocketHandHistoryListener.loggerClass != null ? SocketHandHistoryListener.loggerClass
      : (SocketHandHistoryListener.loggerClass = loadClass("l1l1.SocketHandHistoryListener")));
  public static Class loggerClass;
  
  /**
   * Turns ClassNotFoundException into an unchecked error so it can be used in a static
   * initializer.
   */
  public static Class loadClass(String c) {
      try {
        return Class.forName(c);

      }
      catch (ClassNotFoundException e) {

        throw new NoClassDefFoundError(e.getMessage());
      }

    }
    

}
