/*
 * A JLabel that takes its size from its icon and carries an int position that fires "position"
 * property changes. It is 102 by 150 until an icon is set.
 */
package poker.client;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * TableEdgeLabel is a label that sizes itself to its icon and tracks a position.
 */
public class TableEdgeLabel extends JLabel {
    private int position = 0;

    public TableEdgeLabel() {
        initialize();
    }

    public int getPosition() {
        return position;
    }

    private void logError(Throwable throwable) {
    }

    private void initialize() {
        try {
            setName("TableEdge");
            setText("");
            // This default size holds until setIcon gets a non-null icon.
            setSize(102, 150);
        } catch (Throwable t) {
            logError(t);
        }
    }

    public void setIcon(Icon value) {
        // A null icon leaves the current size and preferred size as they were.
        if (value != null) {
            setSize(value.getIconWidth(), value.getIconHeight());
            setPreferredSize(new Dimension(value.getIconWidth(), value.getIconHeight()));
        }
        super.setIcon(value);
    }

    public void setPosition(int pos) {
        int oldPos = position;
        position = pos;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so setting
        // the same position twice notifies once.
        firePropertyChange("position", new Integer(oldPos), new Integer(pos));
    }
}
