/*
 * Holds one drawable sprite: an index, a mutable position, a visibility flag, an icon and the
 * IconPainter that draws it. Callers set these through the setters and then call paint during a
 * Swing paint pass. paint draws only when the object is visible and both icon and position are
 * present; otherwise it reports what is missing through the throttled log.
 */
package poker.client;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnimatedObject {

    // statics
    private static final Log LOG = LogFactory.getLog(AnimatedObject.class);
    private static final Log rateLimitedLog = new ThrottledLog(10, 600000, LOG);

    private final int index;
    private final Point position = new Point();
    private boolean visible = false;
    private Icon icon;

    private IconPainter painter;

    /**
     * Starts invisible with no icon, so nothing is drawn until setIcon and setVisible(true) are
     * called.
     */
    public AnimatedObject(int idx) {
        super();
        this.index = idx;
        setPainter(IconPainter.DEFAULT);
    }

    public AnimatedObject(int idx, Icon c, Point p) {
        super();
        this.index = idx;
        getPosition().setLocation(p);
        setIcon(c);
        setPainter(IconPainter.DEFAULT);
        setVisible(true);
    }

    public Icon getIcon() {
        return icon;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Returns the internal Point itself, so changing it moves the object; setPosition copies
     * coordinates into this same Point.
     */
    public Point getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void paint(Graphics g, Component c) {
        if (isVisible()) {
            Point position = getPosition();
            Icon icon = getIcon();
            if (icon != null && position != null) {
                painter.paint(icon, c, g, position.x, position.y);
            } else {
                if (icon == null) {
                    rateLimitedLog.error("Icon is null!");
                }
                if (position == null) {
                    rateLimitedLog.error("Location of icon is null!");
                }
            }
        }
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setPosition(Point point) {
        getPosition().setLocation(point);
    }

    public void setPainter(IconPainter painter) {
        // Null is rejected so that paint can call painter without a check.
        if (painter == null) {
            throw new NullPointerException();
        }

        this.painter = painter;
    }

    public void setVisible(boolean show) {
        this.visible = show;
    }

    public String toString() {
        return (new StringBuffer()).append(this.getClass().getName()).append("[").append(index).append("]").toString();
    }

}
