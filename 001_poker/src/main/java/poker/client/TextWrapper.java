/*
 * Splits text into lines that fit a pixel width for a given font, measuring with the metrics of a
 * small off-screen image. The three-argument constructor wraps at once: it appends a space, and
 * wrap breaks the text at newlines recursively and otherwise at the break location Swing computes
 * for the width. Each produced line loses one trailing space. getLine and getLineCount read the
 * collected lines, rewrapping only when wrapped is false.
 */
package poker.client;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;
import javax.swing.text.Utilities;

/**
 * <p/>
 * Class <code>TextWrapper</code>
 * <p/>
 * Description: splits text into lines that fit a given pixel width.
 */
public class TextWrapper {

    /**
     * Used only to obtain a Graphics for font metrics; shared by all instances.
     */
    private static BufferedImage scratch = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);

    private FontMetrics metrics;
    private int width;
    private String text;
    private boolean wrapped;
    private List lines = new ArrayList();

    public TextWrapper() {
        wrapped = false;
        lines = new ArrayList();
    }

    public TextWrapper(String s, Font font, int width) {
        wrapped = true;
        metrics = scratch.getGraphics().getFontMetrics(font);
        if(s == null || s.length() == 0)
            return;
        // The added space gives the last word the same trailing space as the others, which is
        // stripped again when each line is stored.
        s = s + " ";
        this.width = width;
        wrap(s);
    }

    private void wrap(String s) {
        if(s == null || s.length() < 1) return;

        do {
            int i = s.indexOf('\n');
            if(i >= 0) {
                // Text before the newline becomes its own run and the rest is wrapped recursively;
                // "a\n\nb " yields the lines "a", "" and "b".
                wrap(s.substring(0, i) + " ");
                wrap(s.substring(i + 1));
                break;
            }
            char chars[] = s.toCharArray();
            int l = Utilities.getBreakLocation(new Segment(chars, 0, chars.length), metrics, 0, width, null, 0);
            // Forces progress by at least one character when not even one fits the width.
            if(l < 1)
                l = 1;
            String datum = s.substring(0, l);
            if(datum.endsWith(" "))
                datum = datum.substring(0, datum.length() - 1);
            lines.add(datum);
            if(l >= s.length()) {
                wrapped = true;
                break;
            }
            s = s.substring(l);
        } while(true);
    }

    public String getLine(int i) {
        if(!wrapped) {
            lines.clear();
            wrap(text);
        }
        return (String) lines.get(i);
    }

    public int getLineCount() {
        if(!wrapped) {
            lines.clear();
            wrap(text);
        }
        return lines.size();
    }

}
