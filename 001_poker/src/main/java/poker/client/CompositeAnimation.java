package poker.client;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/** Class to split the movement into multiple moves.
 *
 */

public class CompositeAnimation extends MultiMoveAction {

    private int stepIndex;  // Counter for tracking which composite action we're on.
    
    public int delay = 50; // number of milliseconds between moves.
    public final Icon [] icons;  // A set of icons, each for each move.  null is just skipped.
    private long startTime2;     // Time of the last step, used to determine if a delay is met.
    
    /** Method to initialize the common case of a composite move.
     * @param iconsprites - Array of Icon Sprites
     * @param aStartPoint - staring position
     * @param aLowerRightMoves - array of end points of the smaller moves
     * @param lowerIcons - array of icons, same size as lower right move points
     * @param offTableIndex - to move off/on table
     */
    public CompositeAnimation(AnimatedObject [] iconsprites, Point aStartPoint, Point [] aLowerRightMoves, Icon [] lowerIcons, int offTableIndex) {
        // Waits 50 or 500 millis between moves, depending on the index.
        this (iconsprites, aStartPoint, aLowerRightMoves, lowerIcons, (offTableIndex == 0) ? 194 : 582, (offTableIndex == 0) ? 50 : 500);
    }
    
    /**
     * Constructor for doing a composite set of moves.
     * 
     * This is used to do a series of moves (and possible image changes.)  This sets up
     * a variable number of moves.
     * 
     * @param iconsprites - Array of Icon sprites to move
     * @param aStartPoint - start point to put the item  (top right or top left)
     * @param movePosition - destinations of each move
     * @param moveIcons - icons to change for each move
     * @param offTableIndex - amount to move off table, index dependent
     * @param aDelay - how long to wait between moves
     */
    public CompositeAnimation(AnimatedObject [] iconsprites, Point aStartPoint, Point [] movePosition, Icon [] moveIcons, int offTableIndex, int aDelay) {
        super(iconsprites, aStartPoint, movePosition, offTableIndex, 2);
        icons = moveIcons;
        delay = aDelay;
        
        // Every move adds its delay to the total duration.
        super.duration += (aDelay*iconsprites.length);
        
    }

    /**
     * Method to compute the bounding rectangle between moves.  This is the union of the bounds of each individual
     * move.  It manipulates the icons as well as determine how big the move is.
     * 
     * @param timeInMillis - the current time.
     */
    public Rectangle computeBounds(long timeInMillis) {
        Rectangle iconBounds = null;  // Bounds of the last changed icon
        Rectangle retVal = null;  // Used to collect the bounding rectangle 
        Rectangle bounds = null;

        // Returns null once finished, meaning there is nothing left to repaint.
        if ( super.isDone() )  // Gracefully return.
            return retVal;

        if (! super.isStarted() ) {  // initialize each individual move.
            super.prepareChildren(timeInMillis);
        }

        // Use the internal delay and time to see if we should display the next icon.    
        if (timeInMillis - startTime2 > delay) {
            startTime2 = timeInMillis;
            // stepIndex limits how many children are visited: with stepIndex 2 only children 0 and
            // 1 are updated this frame.
            stepIndex++;
        }

        int allDone = 0;
        // allDone counts only children visited before the break, so finish is reached only once
        // stepIndex has grown to cover every child.
        for (int i = 0; i < super.childArray.length; i++) {
            MoveAnimation move = (MoveAnimation) super.childArray[i];
            bounds = move.computeBounds(timeInMillis);
            if (move.isDone())
                allDone++;
            Icon old;
            // See if the last move is done.  If so, update the icon to the next image and determine the bounds.
            if (icons[i] != null && move.isDone()) {
                old = move.model.getIcon();
                move.model.setIcon(icons[i]);
                // iconBounds is not reset per child, so a bounds rectangle from an earlier child
                // is also merged into later children's bounds.
                if (old != icons[i])
                    iconBounds = new Rectangle(move.model.getPosition(),
                        new Dimension(move.model.getIcon().getIconWidth(),
                            move.model.getIcon().getIconHeight()));
            }
            // Add the icon bounds to the bounds of this move.
            if (iconBounds != null) {
                if (bounds == null) {
                    bounds = iconBounds;
                }
                else {
                    // computeUnion writes into its last argument, so the child's own bounds
                    // rectangle is enlarged in place.
                    SwingUtilities.computeUnion(iconBounds.x, iconBounds.y, iconBounds.width, iconBounds.height, bounds);
                }
            }
            // Add the new bounds to the bounding rectangle.
            if (bounds != null) {
                if (retVal == null) {
                    // retVal aliases the first child's bounds object; later unions modify that
                    // same rectangle.
                    retVal = bounds;
                }
                else {
                    SwingUtilities.computeUnion(bounds.x, bounds.y, bounds.width, bounds.height, retVal);
                }
            }
            // See if we should exit or cycle again.
            if ((i+1) == stepIndex)
                break;

        }
        if (allDone == super.childArray.length)
            super.finish();

        return retVal;
    }
}
