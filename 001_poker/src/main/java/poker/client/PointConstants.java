package poker.client;

import java.awt.Point;

/**
 * Points the table's animations share. OFFSCREEN lies just below the table's 820x440 area, under
 * its middle, so that the dealer's deck, 200 pixels above it, is in the middle of the table.
 */
public class PointConstants {

    public static final Point OFFSCREEN = new Point(395, 450);
}
