/*
 * Shows a connection splash window and drives its progress bar from status updates published by
 * ProgressNotifier. One lazily built instance registers itself as the observer and as the listener
 * for its Retry and Cancel buttons. update maps each status code to a label and then either shows
 * a reported progress value or runs an animation. At most one background thread runs that
 * animation, and stopAnimation interrupts it. Retry starts a new connection thread; Cancel ends
 * the program.
 */
package poker.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectionSplash extends JWindow
    implements ActionListener, Observer
{

    private static final Log log;
    /**
     * Static, so every ConnectionSplash built reuses these same two button objects;
     * configureButtons casts and styles them in place.
     */
    public static final Component retryButtonTemplate = new JButton();
    public static final Component cancelButtonTemplate = new JButton();
    private static JWindow instance = null;
    private JButton spareButton;
    private JButton retryButton;
    private JButton cancelButton;
    private JProgressBar progressBar;
    private JLabel splashLabel;
    /**
     * The running animation thread, or null. The null checks in update keep at most one running,
     * and stopAnimation clears it so a later status can start a new one.
     */
    private Thread animationThread;
    /**
     * Both hold the Class object for this type, loaded on first use by loadClass; they serve as
     * lock objects, and cachedClass also names the logger.
     */
    public static Class cachedClass;
    public static Class euClass;

    /**
     * Creates the window on the first call with a check, a lock and a second check, so concurrent
     * callers build only one; every later call returns the same object.
     */
    public static JWindow getInstance()
    {
        if(instance == null)
            synchronized(cachedClass != null ? cachedClass : (cachedClass = loadClass("poker.client.ConnectionSplash")))
            {
                if(instance == null)
                    instance = new ConnectionSplash();
            }
        return instance;
    }

    private void initialize()
    {
        // With no layout manager, each component is placed only by the setSize and setLocation
        // calls below.
        getContentPane().setLayout(null);
        getContentPane().setBackground(ThemeColors.backgroundColor());
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Icon icon = ResourceLoader.getInstance().getIcon("/ui/graphics/splashscreen.gif");
        setSize(icon.getIconWidth(), 200);
        // Centres horizontally, and vertically centres a block of icon height plus 130; e.g. a
        // 1024x768 screen and a 350x100 icon give x = 512 - 175 = 337 and y = 384 - 115 = 269.
        setLocation(dimension.width / 2 - icon.getIconWidth() / 2, dimension.height / 2 - (icon.getIconHeight() + 130) / 2);
        configureButtons();
        configureProgressBar();
        // The label is added last, so in Swing's z-order it lies beneath the buttons and progress
        // bar wherever they overlap.
        setSplashIcon(icon);
    }

    private void configureButtons()
    {
        // The cast holds because both templates are created as JButton.
        retryButton = (JButton)retryButtonTemplate;
        retryButton.setText("Retry connection");
        // Style 1 is Font.BOLD; both buttons are 110x36 at x = 235, stacked at y = 117 and 158.
        retryButton.setFont(new Font("Dialog", 1, 10));
        retryButton.setBackground(ThemeColors.borderColor());
        retryButton.setForeground(ThemeColors.highlightColor());
        retryButton.setSize(110, 36);
        retryButton.setLocation(235, 117);
        retryButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton = (JButton)cancelButtonTemplate;
        cancelButton.setText("Cancel");
        cancelButton.setBackground(ThemeColors.borderColor());
        cancelButton.setFont(new Font("Dialog", 1, 10));
        cancelButton.setForeground(ThemeColors.highlightColor());
        cancelButton.setSize(110, 36);
        cancelButton.setLocation(235, 158);
        getContentPane().add(retryButton);
        getContentPane().add(cancelButton);
    }

    private void configureProgressBar()
    {
        // The bar keeps JProgressBar's default 0 to 100 range, from which the animation derives
        // its reset point.
        progressBar = new JProgressBar();
        progressBar.setValue(0);
        progressBar.setSize(200, 16);
        progressBar.setLocation(15, 175);
        progressBar.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.splashProgressBackground));
        progressBar.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.splashProgressForeground));
        progressBar.setBorder(BorderFactory.createEmptyBorder());
        progressBar.setFont(new Font("Dialog", 1, 9));
        // With string painting on, the bar shows whatever text update sets; before any setString
        // it shows the percentage.
        progressBar.setStringPainted(true);
        getContentPane().add(progressBar);
    }

    /**
     * The constructor calls this with the window itself; any further listener added here receives
     * the same Retry and Cancel events.
     */
    public void addButtonListener(ActionListener listener)
    {
        retryButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object actionSource = e.getSource();
        if(actionSource == spareButton)
            return;
        if(actionSource == retryButton)
        {
            ConnectionRunnable connectR = new ConnectionRunnable();
            // Connecting on a separate thread keeps the event thread free to repaint the splash
            // while connect runs.
            Thread tt = new Thread(connectR, "Connection Thread");
            tt.start();
        } else if(actionSource == cancelButton)
            System.exit(0);
    }

    /**
     * Interrupting wakes the animation thread from its sleep, and its catch block returns, which
     * ends the thread.
     */
    private void stopAnimation()
    {
        if(animationThread != null)
            synchronized(animationThread)
            {
                // Rechecked inside the lock, since another caller may have stopped and cleared the
                // thread in the meantime.
                if(animationThread != null)
                {
                    animationThread.interrupt();
                    animationThread = null;
                }
            }
    }

    /**
     * Runs on whatever thread ProgressNotifier notifies from. Objects other than GameUpdate, and
     * statuses without a case, change nothing.
     */
    public void update(Observable observer, Object o)
    {
        if(o instanceof GameUpdate)
        {
            GameUpdate gameUpdate = (GameUpdate)o;
            switch(gameUpdate.getStatus())
            {
            // Statuses 2 to 5 follow one pattern: set a label, stop the animation and show the
            // progress value carried by the update.
            case 2: // '\002'
                log.debug("LOBBY INIT");
                progressBar.setString("Initializing lobby");
                stopAnimation();
                progressBar.setValue(gameUpdate.getProgress());
                break;

            // Clears the bar but leaves the window and any running animation as they are.
            case 0: // '\0'
                progressBar.setValue(0);
                progressBar.setString("");
                break;

            case 3: // '\003'
                progressBar.setString("Receiving data");
                stopAnimation();
                progressBar.setValue(gameUpdate.getProgress());
                break;

            case 4: // '\004'
                progressBar.setString("Downloading client");
                stopAnimation();
                progressBar.setValue(gameUpdate.getProgress());
                break;

            case 5: // '\005'
                progressBar.setString("Downloading client resources");
                stopAnimation();
                progressBar.setValue(gameUpdate.getProgress());
                break;

            // Hides the window and stops the animation, leaving the bar empty for the next
            // showing.
            case 6: // '\006'
                progressBar.setValue(0);
                progressBar.setString("");
                setVisible(false);
                stopAnimation();
                break;

            // Shows the window on the event thread and waits for that to finish before starting
            // the animation. The anonymous Thread is only passed as a Runnable and is never
            // started itself.
            case 7: // '\007'
                try
                {
                    javax.swing.SwingUtilities.invokeAndWait(new Thread() {

                        public void run()
                        {
                            splash.setVisible(true);
                        }

                        private final ConnectionSplash splash;

                        
                        {
                            splash = ConnectionSplash.this;
                        }
                    }
);
                }
                catch(InvocationTargetException e)
                {
                    log.error(e);
                }
                catch(InterruptedException e)
                {
                    log.error(e);
                }
                // Same check, lock and recheck as getInstance, so repeated status 7 or 1 updates
                // never start a second animation thread.
                if(animationThread == null)
                    synchronized(euClass != null ? euClass : (euClass = loadClass("poker.client.ConnectionSplash")))
                    {
                        if(animationThread == null)
                        {
                            animationThread = new Thread() {

                                public void run()
                                {
                                    // The loop makes one pass every 200 ms.
                                    int timeout = 200;
                                    long lastUpdate = 0L;
                                    // Half the bar's maximum, 50 with the default range, so the
                                    // bar climbs from 0 to just past 50 and then wraps to 0.
                                    int resetpoint = getProgressBar(splash).getMaximum() / 2;
                                    do
                                    {
                                        if(getProgressBar(splash).getValue() > resetpoint)
                                            getProgressBar(splash).setValue(0);
                                        else
                                        {
                                            // advance by elapsed ticks, at most 5 per step
                                            int step = (int)((double)(System.currentTimeMillis() - lastUpdate) / (double)timeout);
                                            // Example: 450 ms since the last pass gives 2.25,
                                            // truncated to 2. On the first pass lastUpdate is 0,
                                            // so the huge count is capped to 5.
                                            if(step > 5)
                                                step = 5;
                                            getProgressBar(splash).setValue(getProgressBar(splash).getValue() + step);
                                        }
                                        lastUpdate = System.currentTimeMillis();
                                        try
                                        {
                                            Thread.sleep(timeout);
                                        }
                                        catch(InterruptedException e)
                                        {
                                            // An interrupt, sent by stopAnimation, is the only way
                                            // out of the loop.
                                            return;
                                        }
                                    } while(true);
                                }

                                private final ConnectionSplash splash;

                        
                        {
                            splash = ConnectionSplash.this;
                        }
                            }
;
                            animationThread.start();
                        }
                    }
                progressBar.setString("Initializing...");
                break;

            // Like status 7, but the bar is reset to 0 first, the window is also brought to the
            // front and the label reads Connecting.
            case 1: // '\001'
                progressBar.setValue(0);
                try
                {
                    javax.swing.SwingUtilities.invokeAndWait(new Thread() {

                        public void run()
                        {
                            splash.setVisible(true);
                            splash.toFront();
                        }

                        private final ConnectionSplash splash;

                        
                        {
                            splash = ConnectionSplash.this;
                        }
                    }
);
                }
                catch(InvocationTargetException e)
                {
                    log.error(e);
                }
                catch(InterruptedException e)
                {
                    log.error(e);
                }
                // Starts the same single animation thread as for status 7.
                if(animationThread == null)
                    synchronized(euClass != null ? euClass : (euClass = loadClass("poker.client.ConnectionSplash")))
                    {
                        if(animationThread == null)
                        {
                            animationThread = new Thread() {

                                public void run()
                                {
                                    int timeout = 200;
                                    long lastUpdate = 0L;
                                    int resetpoint = getProgressBar(splash).getMaximum() / 2;
                                    do
                                    {
                                        if(getProgressBar(splash).getValue() > resetpoint)
                                            getProgressBar(splash).setValue(0);
                                        else
                                        {
                                            // advance by elapsed ticks, at most 5 per step
                                            int step = (int)((double)(System.currentTimeMillis() - lastUpdate) / (double)timeout);
                                            if(step > 5)
                                                step = 5;
                                            getProgressBar(splash).setValue(getProgressBar(splash).getValue() + step);
                                        }
                                        lastUpdate = System.currentTimeMillis();
                                        try
                                        {
                                            Thread.sleep(timeout);
                                        }
                                        catch(InterruptedException e)
                                        {
                                            return;
                                        }
                                    } while(true);
                                }

                                private final ConnectionSplash splash;

                        
                        {
                            splash = ConnectionSplash.this;
                        }
                            }
;
                            animationThread.start();
                        }
                    }
                progressBar.setString("Connecting");
                break;

            // The window is not hidden here, so Retry and Cancel stay on screen if it was showing.
            case -1: 
                progressBar.setValue(0);
                progressBar.setString("Failed");
                stopAnimation();
                break;
            }
        }
    }

    /**
     * The label takes the icon's own size at the window's top-left corner, with a black line
     * border.
     */
    private void setSplashIcon(Icon ico)
    {
        splashLabel = new JLabel(ico);
        splashLabel.setBorder(BorderFactory.createLineBorder(Color.black));
        splashLabel.setSize(ico.getIconWidth(), ico.getIconHeight());
        splashLabel.setLocation(0, 0);
        getContentPane().add(splashLabel);
    }

    /**
     * Static accessor through which the anonymous animation threads reach the progress bar.
     */
    public static JProgressBar getProgressBar(ConnectionSplash splash)
    {
        return splash.progressBar;
    }

    public ConnectionSplash()
    {
        // Must run before addButtonListener, since configureButtons is what assigns retryButton
        // and cancelButton.
        initialize();
        // Registered in the constructor, so the singleton listens for the rest of the program's
        // life; Retry and Cancel come to this window.
        ProgressNotifier.getInstance().addObserver(this);
        addButtonListener(this);
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be called
     * from field initializers, the static block and lock expressions.
     */
    public static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static 
    {
        log = LogFactory.getLog(cachedClass != null ? cachedClass : (cachedClass = loadClass("poker.client.ConnectionSplash")));
    }
}
