/*
 * Drives the animations drawn on one Swing component. addEntry hands an Animation to
 * AnimationQueues on a numbered channel and registers the engine as a listener on the shared
 * AnimationTimer; from then on actionPerformed runs update2. update2 asks each running animation
 * for the area it changed at the current time, repaints the union of those areas in one call, and
 * releases finished animations so the next one on their channel can start. paint draws whatever
 * the drawables registry holds, and reset unregisters the engine and empties both the queues and
 * the registry.
 */
package poker.client;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnimationEngine implements ActionListener, Paintable {

    private static final Log log = LogFactory.getLog(AnimationEngine.class);
    /**
     * Static, so one flag is shared by every engine; this class only stores and returns it.
     */
    private static boolean enabled;
    private final AnimationQueues queues;
    private final ObjectRegistry drawables;
    private final JComponent component;
    /**
     * Scratch array reused by each update2 pass to collect finished animations before they are
     * released; it holds up to 256 per pass.
     */
    private final Animation activeEntries[];
    /**
     * Time of the last repaint or the last start call; update2 compares it with the clock to
     * unregister after 60 seconds without a repaint.
     */
    private long lastUpdate;
    private boolean timerRunning;

    public AnimationEngine(JComponent component) {
        queues = new AnimationQueues();
        drawables = new ObjectRegistry();
        activeEntries = new Animation[256];
        timerRunning = false;
        this.component = component;
    }

    /**
     * Errors are logged and then rethrown, so the failure still reaches whoever called the
     * listener.
     */
    public void actionPerformed(ActionEvent event) {
        try {
            update2();
        }
        catch(RuntimeException e) {
            logError(e, "Exception caught in actionPerformed");
            throw e;
        }
        catch(Error error) {
            logError(error, "Error caught in actionPerformed");
            throw error;
        }
    }

    /**
     * A null animation is refused with false and leaves the queues and timer untouched; otherwise
     * start also resets the idle clock.
     */
    public boolean addEntry(int i, Animation v) {
        if(v != null) {
            queues.addEntry(i, v);
            start();
            return true;
        } else {
            log.debug("Entry was null!!!!. Will return false");
            return false;
        }
    }

    public String describe() {
        String s = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer(s);
        buffer.append(" --> AnimationEngine hashcode: ").append(hashCode()).append(s);
        buffer.append(AnimationTimer.instance.getCurrentTime()).append(s);
        buffer.append(" <-- AnimationEngine hashcode: ").append(hashCode()).append(s);
        timerRunning = true;
        return buffer.toString();
    }

    public final ObjectRegistry getDrawables() {
        return drawables;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private void logError(Throwable throwable, String s) {
        throwable.printStackTrace();
        log.error(s, throwable);
    }

    public void paint(Graphics g) {
        AnimatedObject objects[] = drawables.getObjects();
        for(int i = 0; i < drawables.getCount(); i++)
            objects[i].paint(g, component);

    }

    public void reset() {
        log.debug("AnimationEngine.reset");
        stop();
        queues.reset();
        drawables.clear();
        component.repaint();
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setPosition(boolean flag, int i, int j) {
        drawables.setPosition(flag, i, j);
        component.repaint();
    }

    public static void clearAll() {
        AnimationTimer.instance.step();
    }

    /**
     * Each addEntry calls this, so every new animation restarts the 60-second idle countdown.
     */
    public void start() {
        AnimationTimer.instance.addListener(this);
        lastUpdate = System.currentTimeMillis();
    }

    public void stop() {
        AnimationTimer.instance.removeListener(this);
    }

    private void checkTimer() {
        if(timerRunning) {
            log.error("AnimationEngine.update() was called. Timer is alive!");
            timerRunning = false;
        }
    }

    /**
     * Collects dirty areas of all running animations, repaints them as one rectangle, then
     * releases finished ones.
     */
    public void update2() {
        checkTimer();
        int i = 0;
        Rectangle rectangle = null;
        Animation entries[] = queues.getEntries();
        long l = System.currentTimeMillis();
        Object obj = null;
        for(int i1 = 0; i1 < entries.length; i1++) {
            Animation entry = entries[i1];
            if(entry != null) {
                Rectangle rectangle1;
                try {
                    rectangle1 = entry.computeBounds(l);
                }
                catch(Exception exception) {
                    log.error("***** Exception caught in update() *****", exception);
                    // An animation whose computeBounds throws is skipped for this tick: it adds no
                    // area and is not checked for being done.
                    continue;
                }
                // Example: areas (0,0,10,10) and (20,5,10,10) merge into (0,0,30,15), so one
                // repaint covers both.
                if(rectangle1 != null)
                    if(rectangle == null)
                        rectangle = rectangle1;
                    else
                        SwingUtilities.computeUnion(rectangle1.x, rectangle1.y, (int) rectangle1.getWidth(), (int) rectangle1.getHeight(), rectangle);
                if(entry.isDone()) {
                    activeEntries[i] = entry;
                    i++;
                }
            }
        }

        // Release happens in a second pass after every entry has been scanned; release removes the
        // animation from the running set and may start the next one on its channel.
        for(int j1 = 0; j1 < i; j1++) {
            Animation finished = activeEntries[j1];
            queues.release(finished);
        }

        if(rectangle != null) {
            component.repaint(rectangle);
            lastUpdate = System.currentTimeMillis();
        }
        // stop the timer after a minute without anything to repaint
        if(System.currentTimeMillis() - lastUpdate > 60000L)
            stop();
    }
}
