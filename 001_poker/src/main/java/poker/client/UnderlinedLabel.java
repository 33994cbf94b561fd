package poker.client;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Label that draws a line under its text in the foreground colour while underlined is true.
 */
public class UnderlinedLabel extends JLabel {
    public boolean underlined = true;

    public UnderlinedLabel() {
    }

    public UnderlinedLabel(String s) {
        super(s);
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        if(underlined) {
            // The line sits 4px above the bottom of the label bounds and spans only the text width,
            // so a partial repaint places it relative to the label, not the clip.
            Rectangle rectangle = new Rectangle(0, 0, getWidth(), getHeight());
            int i = graphics.getFontMetrics().stringWidth(getText());
            graphics.setColor(getForeground());
            graphics.drawLine(rectangle.x, rectangle.y + rectangle.height - 4, rectangle.x + i, rectangle.y + rectangle.height - 4);
        }
    }
}
