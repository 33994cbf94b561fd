/*
 * Icon that draws a fixed string in black in a given font, with its size measured once at
 * construction.
 */
package poker.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class TextIcon
    implements Icon
{
    private String text = null;
    private int ascent;
    private int descent;
    private Font font;
    private int width;

    public TextIcon()
    {
    }

    public TextIcon(String text, Font font)
    {
        this.text = text;
        this.font = font;
        // Measures with the graphics of a small offscreen image, so no on-screen component is
        // needed.
        FontMetrics fm = new BufferedImage(2, 2, 1).getGraphics().getFontMetrics(this.font);

        this.width = (fm.stringWidth(this.text) - 4);
        this.ascent = fm.getMaxAscent();
        this.descent = fm.getMaxDescent();
    }

    public int getIconHeight()
    {
        return this.ascent + this.descent;
    }

    public int getIconWidth()
    {
        return this.width;
    }

    public void paintIcon(Component c, Graphics g2d, int x, int y)
    {
        g2d.setFont(this.font);
        g2d.setColor(Color.black);
        // Puts the baseline at y + ascent - 2, so the text sits 2 pixels higher than a plain
        // ascent offset would place it.
        g2d.drawString(this.text, x, y + this.ascent - 2);
    }
}
