/*
 * Swing tooltip UI that draws text containing line breaks as several stacked lines.
 * getPreferredSize splits the tip text into lines, measures the widest one and stores the lines in
 * the instance. paint then draws whatever lines the most recent getPreferredSize call stored, so
 * Swing's usual sizing-before-painting order is what keeps the painted text current.
 */
package poker.client;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicToolTipUI;

public class MultiLineToolTipUI extends BasicToolTipUI {

    private String[] lines;
    private int maxWidth = 0;

    public MultiLineToolTipUI() {
        super();
    }

    public Dimension getPreferredSize(JComponent c) {
        FontMetrics metrics = c.getFontMetrics(c.getFont());
        String tipText = ((JToolTip) c).getTipText();

        // A null tip is treated as empty text, which yields no lines.
        if (tipText == null) {
            tipText = "";
        }

        BufferedReader br = new BufferedReader(new StringReader(tipText));
        String line;
        int maxWidth = 0;
        ArrayList v = new ArrayList();

        try {
            while ((line = br.readLine()) != null) {
                int width = SwingUtilities.computeStringWidth(metrics, line);
                maxWidth = (maxWidth < width) ? width : maxWidth;
                v.add(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        int lineCount = v.size();

        // Empty text still reserves one line of height, so the tooltip never collapses to zero
        // height, and paint draws nothing.
        if (lineCount < 1) {
            lines = null;
            lineCount = 1;
        } else {
            int i = 0;
            lines = new String[lineCount];

            for (Iterator iter = v.iterator(); iter.hasNext(); i++) {
                lines[i] = (String) iter.next();
            }
        }

        int height = metrics.getHeight() * lineCount;
        this.maxWidth = maxWidth;

        return new Dimension(maxWidth + 6, height + 4);
    }

    public void paint(Graphics g, JComponent c) {

        FontMetrics metrics = g.getFontMetrics(g.getFont());
        Dimension size = c.getSize();

        g.setColor(c.getBackground());
        g.fillRect(0, 0, size.width, size.height);
        g.setColor(c.getForeground());

        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                // The baseline of line i sits at the bottom of its slot, one pixel up. With a
                // height of 15 that is y=14 for the first line and y=29 for the second.
                g.drawString(lines[i], 3, (metrics.getHeight()) * (i + 1) - 1);
            }
        }
    }
}
