package poker.client;

import java.awt.Point;

/**
 * A default location of the initial Poker table.
 */
public class DefaultLocation {
 
  /**
   * The default initial location for the table window.
   */
  public static Point DEFAULT_LOCATION = new Point(395, 100);

 

}
