package poker.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/** Class to position a window on the screen.
 *
 */

public class WindowLocator {

    /** Method to position one GUI element on top of another.  The
     * below element could be nothing, resulting in the upper element being 
     * placed in the center of the screen (bounded by screen resolutions, etc.)
     * 
     * @param aTop - the window/container to position
     * @param aBelow - the window/component to base the window's position.
     */
    public static void centerOver (Component aTop, Component aBelow) {
        // See if we have a window or applet.
        Component parent = null;
        if (null != aBelow) {
            Container below = null;
            // A window or applet is used directly; any other component is replaced by its nearest
            // window or applet ancestor.
            if (aBelow instanceof Window || aBelow instanceof Applet) {
                below = (Container) aBelow;
            }
            else {
                
                parent = aBelow.getParent();
                while (parent != null && (!(parent instanceof Window || parent instanceof Applet))) {
                    parent = parent.getParent();
                }
                below = (Container) parent;
            }
            parent =  below;
        }
        // Falls back to screen centering when there is no reference, or it or its enclosing window
        // is not shown.
        if (null == aBelow || !aBelow.isShowing() || parent == null || !parent.isShowing()) {
            // Center in the screen
            Dimension topSize = aTop.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            aTop.setLocation((screenSize.width - topSize.width) / 2, (screenSize.height - topSize.height) / 2);
            return;
        }

        Dimension belowSize = aBelow.getSize();
        
        Point belowLocation;
        
        // Handle position on an applet or window
        if (!(parent instanceof Applet)) {
            // Accumulate the location up to the enclosing window
            belowLocation = new Point(0, 0);
            Component curr = aBelow;
            // Iterate over the parents to accumulate the location.
            while (curr != null) {
                Point p = curr.getLocation();
                belowLocation.x += p.x;
                belowLocation.y += p.y;
                if (curr == parent)
                    break;
                curr = curr.getParent();
            }
        }
        else
            belowLocation = aBelow.getLocationOnScreen();
        
        Rectangle topBounds = aTop.getBounds();
        // Halving the size difference centers it: a 400 wide reference and a 200 wide window give
        // an offset of 100.
        int newX = (belowLocation.x + ((belowSize.width - topBounds.width) >> 1));
        int newY = (belowLocation.y + ((belowSize.height - topBounds.height) >> 1));
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        // If the window would run off the bottom, it is pinned to the bottom edge and moved beside
        // the reference on whichever side has more room.
        if ((newY + topBounds.height) > size.height) {
            newY = size.height - topBounds.height;
            newX = belowLocation.x < (size.width >> 1) ? (belowLocation.x + belowSize.width) : (belowLocation.x - topBounds.width);
        }
        if ((newX + topBounds.width) > size.width)
            newX = size.width - topBounds.width;

        // Clamping to zero last keeps the top left corner visible even when the window is larger
        // than the screen.
        if (newX < 0)
            newX = 0;
        
        if (newY < 0)
            newY = 0;
        aTop.setLocation(newX, newY);
        
    }

}
