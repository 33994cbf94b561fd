package poker.client;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.Timer;

/**
 * Not really a dialog, it's rather a borderless image window showing an image
 * loaded from a URL, with a Close button and an optional "More Information"
 * button.
 * 
 */
public class SplashDialog extends JDialog {

    /**
     * Timer to limit the amount of time we can wait for the image to load. If
     * this timer kicks in, then the image failed to load. If the image loads
     * before this timer kicks in, then it gets stopped, otherwise it gets
     * fired.
     */
    private Timer timer;

    /**
     * Indicates whether Java 1.4 method setUndecorated() was accessible through
     * reflection.
     */
    private boolean undecorated;

    /**
     * Cached java.awt.Dialog class.
     */
    public static Class dialogClass;
    
	// ---------------------------------------------------------------

    /**
     * The imageURL is the URL to the image used for the content. The infoURL
     * is the URL to the page used when the user clicks the button labeled
     * "More Information". If infoURL is null, the button will not be
     * displayed.
     */
    public SplashDialog(Frame owner, String imageURL, String infoURL) {
        // Modal to the owner; nothing is shown here, ImageLoadTask shows the dialog only after the
        // image loads.
        super(owner, true);
        if (imageURL != null) {
            // A blank or whitespace-only info URL is treated as absent, which later hides the More
            // Information button.
            if (infoURL != null) {
                infoURL = infoURL.trim();
                if (infoURL.length() == 0)
                    infoURL = null;
            }
            // With a null image URL no load starts and timer stays null, so timerOf() returns null
            // for such a dialog.
            startLoading(imageURL, infoURL);
        }
    }

    /**
     * Returns a reference to the load timeout timer.
     */
    public static Timer timerOf(SplashDialog dialog) {
        // Static accessors let ImageLoadTask reach private members of the dialog.
        return dialog.timer;
    }

    /**
     * Closes the dialog and opens the web page.
     */
    public static void dismissWith(SplashDialog dialog, String infoURL) {
        dialog.closeWith(infoURL);
    }

    /**
     * Makes the dialog undecorated if Java version is 1.4 or above.
     */
    public static void undecorate(SplashDialog dialog) {
        dialog.applyUndecorated();
    }

    /**
     * Helper to load classes
     */
    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            // A missing class is turned into an Error, so callers need no checked exception
            // handling.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    // ---------------------------------------------------------------

    private void closeWith(String infoURL) {
        dispose();
        // The dialog is disposed before the page is opened, so the browser request never happens
        // with the splash still on screen.
        if (infoURL != null)
            BackendProvider.getBackend().write(infoURL);
    }

    /**
     * Starts an image load task, guarded by a timeout timer.
     */
    private void startLoading(String imageURL, String infoURL) {
        AsyncTask loader = new ImageLoadTask(infoURL, imageURL, this);
        // After 11500 ms the load is cancelled and the busy cursor restored; if the image finishes
        // first, onFinished() stops this timer.
        timer = new Timer(11500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getParent() != null)
                    getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
                loader.cancel();
                ((Timer) e.getSource()).stop();
            }
        });
        // Single shot: the timeout must fire at most once.
        timer.setRepeats(false);
        timer.start();
        // The wait cursor goes on the owner, since the dialog itself is not yet visible.
        if (getParent() != null)
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        loader.start();
    }

    /**
     * Adds outer sizes (insets) to inner component size when not undecorated.
     */
    public void setSize(Dimension size) {
        // A decorated dialog needs the frame insets added so the inner area still fits the given
        // size, for example a 400 by 300 image with 4 pixel borders becomes 408 by 308 plus title
        // bar height; the passed Dimension is modified in place.
        if (!undecorated) {
            Insets insets = getInsets();
            size.width += insets.left + insets.right;
            size.height += insets.top + insets.bottom;
        }
        super.setSize(size);
    }

    /**
     * Applies undecorated parameter if the Java version supports
     * setUndecorated().
     */
    private void applyUndecorated() {
        try {
            // The Dialog class lookup is cached in a static field so later calls skip
            // Class.forName.
            Class dClass = (dialogClass != null) ? dialogClass : (dialogClass = loadClass("java.awt.Dialog")); 
            Method setUndecorated = dClass.getMethod("setUndecorated", new Class[] {Boolean.TYPE});
            setUndecorated.invoke(this, new Object[] {Boolean.TRUE});
            // Set only after the reflective call succeeds, so setSize() adds insets whenever
            // undecorating failed.
            undecorated = true;
        } catch (Exception e) { /* setUndecorated() not available */
        }
    }
}
