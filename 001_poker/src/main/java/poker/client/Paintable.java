package poker.client;

import java.awt.Graphics;

/**
 * An object that is paintable.
 */
public interface Paintable {

  /**
   * Paint this object to the specified graphics context
   */
  void paint(Graphics gr);
}
