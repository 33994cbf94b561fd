package poker.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Loads the image from imageURL in a worker thread then displays it within the
 * owner in the onFinished() method.
 * 
 */
public final class ImageLoadTask extends AsyncTask {

    /**
     * URL to web page that displays more information about the image.
     */
    private final String infoURL;

    /**
     * The dialog to which we add content.
     */
    private final SplashDialog owner;

    /**
     * URL to image.
     */
    private final String imageURL;

    /**
     * Volatile cancel flag. True means force result to be null.
     */
    public volatile boolean cancelled;

    // ---------------------------------------------------------------

    /**
     * Constructs an ImageLoadTask.
     */
    public ImageLoadTask(String infoURL, String imageURL, SplashDialog owner) {
        this.infoURL = infoURL;
        this.owner = owner;
        this.imageURL = imageURL;
        this.cancelled = false;
    }

    // ---------------------------------------------------------------

    /**
     * Loads the image and returns an Icon or null, depending on success.
     */
    public Object doInBackground() {
        ImageIcon icon = null;
        try {
            URL url = new URL(imageURL);
            icon = new ImageIcon(url);
        } catch (Exception e) {
            return null;
        }
        // A cancel that arrives during loading discards the result even when the image loaded.
        if (cancelled || icon.getImage() == null) {
            // failed to load image...
            return null;
        }
        return icon;
    }

    /**
     * Returns if unable to load icon image. Otherwise, it displays the icon
     * image and makes the dialog visible.
     */
    public void onFinished() {
        // Stops the timeout first so it cannot cancel a task that has already finished; this
        // assumes the timer was started, which it always was when this task exists.
        SplashDialog.timerOf(owner).stop();
        Component paneparent = owner.getParent();
        if (paneparent != null)
            paneparent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Icon icon = (Icon) get();
        if (icon == null)
            return;
        // Negative icon sizes mean the image data could not be decoded, so nothing is shown.
        if (icon.getIconHeight() < 0 || icon.getIconWidth() < 0) {
            return;
        }
        // Null layout: the label and button panel are placed by explicit size and location and
        // overlap at the origin.
        owner.getContentPane().setLayout(null);
        JLabel label = new JLabel(icon);

        // Position the dialog relative to the main window.
        if (paneparent != null && paneparent.isShowing()) {
            Dimension ps = paneparent.getSize();
            Point pp = paneparent.getLocation();
            // Centers the image over the parent, for example an 800 by 600 parent at 100,100 with
            // a 400 by 300 image gives 300,250.
            owner.setLocation(pp.x + (ps.width - icon.getIconWidth()) / 2, pp.y
                    + (ps.height - icon.getIconHeight()) / 2);
        }
        label.setBorder(BorderFactory.createLineBorder(Color.black));
        label.setSize(icon.getIconWidth(), icon.getIconHeight());
        label.setLocation(0, 0);

        // Now add a close button...
        Dimension labelsize = label.getSize();
        JPanel splashpanel = new JPanel();
        // Transparent panels let the image show through behind the buttons.
        splashpanel.setOpaque(false);
        splashpanel.setLayout(new BorderLayout());
        splashpanel.setSize(labelsize);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        buttonPanel.setLayout(new FlowLayout());
        splashpanel.add(buttonPanel, BorderLayout.SOUTH);

        ResourceLoader propertynode = ResourceLoader.getInstance();
        Color objbackground = propertynode
                .getColor(ThemeKey.dialogObjectBackground);
        Color objforeground = propertynode
                .getColor(ThemeKey.dialogObjectForeground);

        JButton closeButton = new JButton("Close");
        closeButton.setBackground(objbackground);
        closeButton.setForeground(objforeground);
        ClearActionListener ca = new ClearActionListener(owner);
        // Enter and Escape both close when Close has focus.
        closeButton.registerKeyboardAction(ca,
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_FOCUSED);
        closeButton.registerKeyboardAction(ca,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_FOCUSED);
        closeButton.addActionListener(ca);
        closeButton.setEnabled(true);

        JButton moreInfoButton = new JButton("More Information");
        moreInfoButton.setBackground(objbackground);
        moreInfoButton.setForeground(objforeground);
        MoreInfoAction mia = new MoreInfoAction(infoURL, owner);
        moreInfoButton.registerKeyboardAction(mia,
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_FOCUSED);
        // Escape on More Information still only closes, without opening the page.
        moreInfoButton.registerKeyboardAction(ca,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_FOCUSED);
        moreInfoButton.addActionListener(mia);
        // The button is still built when there is no info URL, only hidden.
        moreInfoButton.setVisible(infoURL != null);

        buttonPanel.add(moreInfoButton);
        buttonPanel.add(closeButton);
        // The button panel is added before the label so it sits above the image in paint order.
        owner.getContentPane().add(splashpanel);
        owner.getContentPane().add(label);

        // Undecorating must happen before pack() makes the window displayable, and before
        // setSize() so the insets choice is right.
        SplashDialog.undecorate(owner);
        owner.pack();
        // Set after pack() to override the size pack computes for a null layout.
        owner.setSize(labelsize);
        owner.show();
    }

    /**
     * Besides stopping, a further guarantee that no image will be returned.
     */
    public void cancel() {
        // The flag is set before the base cancel so doInBackground() sees it even if the load is
        // already past any stop point.
        cancelled = true;
        super.cancel();
    }
}
