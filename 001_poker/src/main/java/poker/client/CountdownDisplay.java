/*
 * Small panel that draws a MM:SS value with hand-drawn seven-segment digits. All instances share
 * one ActionTimer that ticks every 1000 ms: start subscribes this panel's listener, each tick
 * records its time and repaints, and stop and pause unsubscribe it. The shown value is startTime
 * minus the latest tick time in whole seconds, floored at zero, or the frozen pausedSeconds while
 * paused. Painting runs paintComponent, then formatTime, drawString and drawChar, using the
 * segment table built in the static block.
 */
package poker.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JToolTip;

public class CountdownDisplay extends JPanel
{
    private static final boolean segments[][];
    private static final int xPositions[] =
    {
        0, 0, 7, 7
    };
    private static final int yPositions[] =
    {
        0, 0, 6, 6, 6, 12, 12
    };
    /**
     * Drawn from (4,4), the text "MM:SS" puts its last digit's right edge at x=49 and its bottom
     * stroke at y=17, so it fits inside 54 by 22.
     */
    private static int width = 54;
    private static int height = 22;
    /**
     * Because this is static, one 1-second timer drives every display, and each panel only adds or
     * removes its own listener.
     */
    private static ActionTimer timer = new ActionTimer(1000);
    private final TimeListener timeListener = new TimeListener() {

        public void onTime(long l)
        {
            // The tick's time becomes currentTime, and the first tick also makes the text visible.
            currentTime = l;
            showTime = true;
            repaint();
        }
    };
    private TimerState timerState;
    private long startTime;
    private long currentTime;
    private long baseTime;
    private long offset;
    private int pausedSeconds;
    private Color borderColor;
    private boolean showTime;

    public CountdownDisplay()
    {
        startTime = 0L;
        currentTime = 0L;
        baseTime = -1L;
        offset = -1L;
        pausedSeconds = -1;
        borderColor = null;
        showTime = false;
        setSize(width, height);
        setPreferredSize(new Dimension(width, height));
    }

    public JToolTip createToolTip()
    {
        JToolTip tip = new SkinToolTip();
        tip.setComponent(this);
        TooltipStyler.applyColors(tip);
        return tip;
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        paintBackground(g);
        if(showTime)
        {
            String s = currentText();
            if(s != null)
            {
                g.setColor(getForeground());
                drawString(g, s, 4, 4);
            }
        }
    }

    public void pause(int pause)
    {
        pausedSeconds = pause;
        // After unsubscribing, no tick updates currentTime, and secondsElapsed returns the pause
        // value instead.
        timer.removeListener(timeListener);
        showTime = true;
        repaint();
        timerState = TimerState.paused();
    }

    private int secondsElapsed(long l)
    {
        int i = 0;
        // Identity comparison works because paused() always returns the same instance. Otherwise
        // the result is the seconds until l: l=90000 and a tick at 30500 give 59, and a tick past
        // l goes negative and is clamped to 0.
        if (timerState == TimerState.paused())
        {
            i = pausedSeconds;
        }
        else
        {
            i = (int) ((l - currentTime) / 1000);
        }
        if(i < 0)
            i = 0;
        return i;
    }

    private String currentText()
    {
        // Text appears once start has set a nonzero startTime and at least one tick has arrived,
        // or at any time while paused; otherwise only the background is drawn.
        if(startTime != 0L && currentTime != 0L || timerState == TimerState.paused())
            return formatTime(secondsElapsed(startTime));
        else
            return null;
    }

    private String formatTime(int i)
    {
        // 6000 s is 100 minutes, too many for two minute digits, so the all-segments pattern is
        // shown instead.
        if(i >= 6000)
            return "88:88";
        String s = "";
        // For example, 125 gives 2 minutes and 5 seconds, so "02:05"; 600 gives "10:00".
        int j = i / 60;
        int k = i % 60;
        if(j < 10)
            s = (new StringBuffer("0")).append(j).toString();
        else
            s = String.valueOf(j);
        s = (new StringBuffer(String.valueOf(s))).append(":").toString();
        if(k < 10)
            s = (new StringBuffer(String.valueOf(s))).append("0").append(k).toString();
        else
            s = (new StringBuffer(String.valueOf(s))).append("").append(k).toString();
        return s;
    }

    private void paintBackground(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, width, height);
        // With a border color set, two nested 1-px rectangles make a 2-px frame; with null, no
        // frame is drawn.
        if (borderColor != null) {
            g.setColor(borderColor);
            g.drawRect(0, 0, width - 1, height - 1);
            g.drawRect(1, 1, width - 3, height - 3);
        }
    }

    private int drawChar(Graphics g, char c, int x, int y) {
        // Only digits and ':' are valid here, and those are all formatTime emits; any other
        // character would index outside segments.
        int offset = c - 48; // digit value, '0' has ASCII code 48
        if (c == ':') {
            // The colon is two 2-px vertical dots at y+3 and y+9, halfway between the top and
            // middle rows and between the middle and bottom rows; it advances 3 px.
            g.drawLine(x, y + (yPositions[0] + yPositions[3]) / 2, x, y
                    + (yPositions[0] + yPositions[3]) / 2 + 1);
            g.drawLine(x, y + (yPositions[3] + yPositions[6]) / 2, x, y
                    + (yPositions[3] + yPositions[6]) / 2 + 1);
            return x + 3;
        }
        else {
            for (int i = 0; i < 7; i++) {
                // if this segment is part of the number
                if (segments[offset][i]) {
                    // Segment order is 0 top, 1 upper left, 2 upper right, 3 middle, 4 lower left,
                    // 5 lower right, 6 bottom, drawn within a 7-by-12 box given by the x and y
                    // tables.
                    switch (i) {
                    case 0:
                        g.drawLine(x + xPositions[1], y + yPositions[0], x
                                + xPositions[2], y + yPositions[0]);
                        break;
                    case 1:
                        g.drawLine(x + xPositions[0], y + yPositions[1], x
                                + xPositions[0], y + yPositions[2]);
                        break;
                    case 2:
                        g.drawLine(x + xPositions[3], y + yPositions[1], x
                                + xPositions[3], y + yPositions[2]);
                        break;
                    case 3:
                        g.drawLine(x + xPositions[1], y + yPositions[3], x
                                + xPositions[2], y + yPositions[3]);
                        break;
                    case 4:
                        g.drawLine(x + xPositions[0], y + yPositions[4], x
                                + xPositions[0], y + yPositions[5]);
                        break;
                    case 5:
                        g.drawLine(x + xPositions[3], y + yPositions[4], x
                                + xPositions[3], y + yPositions[5]);
                        break;
                    case 6:
                        g.drawLine(x + xPositions[1], y + yPositions[6], x
                                + xPositions[2], y + yPositions[6]);
                        break;
                    }
                }
            }
            // A digit is 7 px wide plus a 3-px gap, so the next character starts 10 px to the
            // right.
            return x + xPositions[3] + 3;
        }
    }

    private void drawString(Graphics g, String digit, int x, int y) {
        for (int i = 0; i < digit.length(); i++) {
            // draw the digit 2x (bold text effect)
            drawChar(g, digit.charAt(i), x, y);
            // Only the offset draw's return value is kept, so each character advances 11 px for a
            // digit, or 4 for the colon, counting the 1-px shadow.
            x = drawChar(g, digit.charAt(i), x + 1, y + 1);
        }
    }

    public void setBorderColor(Color color)
    {
        borderColor = color;
    }

    public void start(long l, long l1, long l2)
    {
        // Clearing the pause value and subscribing again lets ticks drive the text once more.
        pausedSeconds = -1;
        startTime = l;
        baseTime = l1;
        offset = l2;
        timer.addListener(timeListener);
        timerState = TimerState.running();
    }

    public void stop()
    {
        timer.removeListener(timeListener);
        timerState = TimerState.stopped();
    }

    static 
    {
        // seven-segment patterns for the digits 0-9
        boolean digits[][] = new boolean[10][];
        // The flags follow drawChar's segment order: 1 lights only segments 2 and 5, the right
        // side, and 8 lights all seven, which is how "88:88" fills every segment.
        digits[0] = new boolean[] {
            true, true, true, false, true, true, true
        };
        digits[1] = new boolean[] {
            false, false, true, false, false, true, false
        };
        digits[2] = new boolean[] {
            true, false, true, true, true, false, true
        };
        digits[3] = new boolean[] {
            true, false, true, true, false, true, true
        };
        digits[4] = new boolean[] {
            false, true, true, true, false, true, false
        };
        digits[5] = new boolean[] {
            true, true, false, true, false, true, true
        };
        digits[6] = new boolean[] {
            false, true, false, true, true, true, true
        };
        digits[7] = new boolean[] {
            true, false, true, false, false, true, false
        };
        digits[8] = new boolean[] {
            true, true, true, true, true, true, true
        };
        digits[9] = new boolean[] {
            true, true, true, true, false, true, false
        };
        segments = digits;
    }
}
