/*
 * Draws a fixed-size image button whose face shows ordinary button text, several centred text
 * lines, or one of two small drawn shapes chosen by a style number. The setIcon override resizes
 * the button to each icon, so the up image set during initialisation decides its size and replaces
 * the earlier 93 by 42 values. setText and setLines share the lines field: single-line content
 * goes through the normal Swing text, and several lines are painted by paintComponent instead. Any
 * later setText drops the stored lines.
 */
package poker.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class ActionButton extends BaseButton {
    /**
     * Read once when the class loads; used for the text foreground and for the style 1 shape.
     */
    private static final Color textColor = ResourceLoader.getInstance().getColor(ThemeKey.tableActionbuttonForeground);

    /**
     * Holds the strings painted one per row; null whenever the text comes from the normal Swing
     * label.
     */
    public List lines = null;

    /**
     * 0 draws text or lines, 1 draws the first shape and 2 the second; values other than 1 and 2
     * behave like 0.
     */
    private int iconStyle = 0;

    public ActionButton() {
        super();

        initButton();
    }

    /**
    Ignores errors raised during initialisation.
    @param exception java.lang.Throwable
    */

    private void handleError(Throwable exception) {
    }

    private void initButton() {
        try {
            setName("ActionButton");
            super.setRolloverIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonover.gif"));
            setHorizontalTextPosition(SwingConstants.CENTER);
            setSize(93, 42);
            super.setPressedIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonover.gif"));
            setMargin(new Insets(0, 0, 0, 0));
            setOpaque(false);
            setText("ActionButton");
            setForeground(textColor);
            setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonup.gif"));
            setPreferredSize(new java.awt.Dimension(93, 42));
            setBorderPainted(false);
            setContentAreaFilled(false);
        }
        catch (Throwable exception) {
            handleError(exception);
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Style 1 paints five rows that widen by one pixel on each side, giving an upward-pointing
        // triangle 9 pixels wide whose tip sits 2 pixels above the centre.
        if (iconStyle == 1) {
            int x = (getWidth() / 2);
            int y = (getHeight() / 2) -2;

            g.setColor(textColor);

            g.drawLine(x, y, x, y);
            g.drawLine(x -1, y +1, x +1, y +1);
            g.drawLine(x -2, y +2, x +2, y +2);
            g.drawLine(x -3, y +3, x +3, y +3);
            g.drawLine(x -4, y +4, x +4, y +4);
        }
        else if (iconStyle == 2) {
            int x = (getWidth() / 2) -5;
            int y = (getHeight() / 2);

            g.drawLine(x, y -4, x, y +4);
            g.drawLine(x +1, y -3, x +1, y +3);
            g.drawLine(x +2, y -2, x +2, y +2);
            g.drawLine(x +3, y -1, x +3, y +1);
            g.drawLine(x +4, y, x +4, y);
            
            g.drawLine(x +5, y -4, x +5, y +4);
            g.drawLine(x +6, y -3, x +6, y +3);
            g.drawLine(x +7, y -2, x +7, y +2);
            g.drawLine(x +8, y -1, x +8, y +1);
            g.drawLine(x +9, y, x +9, y);
        }
        else {
            if (lines != null) {
    
                int size = lines.size();
                // Here x is the vertical text baseline: it starts at 17 and moves down 14 pixels
                // per line, so three lines sit at 17, 31 and 45.
                int x = 17;
                int width = getWidth();
                int height = getHeight();
                int lineHeight = 14;
    
                Iterator i = lines.iterator();
                while (i.hasNext()) {
                    String line = (String)i.next();
                    
                    // Centres each line from the current font's width, e.g. a button 93 wide and a
                    // 40-pixel string give (93 - 40 - 1) / 2 = 26.
                    g.drawString(line, (getWidth() - g.getFontMetrics().stringWidth(line) -1 ) / 2, x);
                    x += lineHeight;
                }
            }
        }
    }

    /**
     * A null icon is passed on without changing the size.
     */
    public void setIcon(Icon icon) {
        if (icon != null) {
            setSize(icon.getIconWidth(), icon.getIconHeight());
            setPreferredSize( new Dimension(icon.getIconWidth(), icon.getIconHeight()) );
        }

        super.setIcon(icon);
    }

    public void setStyle(int style) {
        this.iconStyle = style;
    }

    /**
     * Clears stored lines so the next paint shows this text and not an older list.
     */
    public void setText(String text) {
        this.lines = null;

        super.setText(text);
    }

    /**
     * A single-element list goes into the normal text so Swing paints it; otherwise the list is
     * kept and the text blanked, so only paintComponent draws it. An empty list takes the second
     * branch and paints nothing.
     */
    public void setLines(List lines) {
        if (lines.size() == 1) {
            super.setText((String)lines.get(0));

            this.lines = null;
        } else {
            this.lines = lines;
            super.setText("");
        }
    }
}
