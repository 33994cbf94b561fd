/*
 * Undecorated window placed near screen center that shows a title and a message, optionally with a
 * percentage, and disposes itself when given a null message. One shared INSTANCE is created when
 * the class loads, and showStatus can be called from any thread because the update always runs on
 * the Swing event thread.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class StatusPopup extends JWindow {
    public static final StatusPopup INSTANCE;
    public Dimension preferredSize = new Dimension(200, 65);
    public JLabel titleLabel = new JLabel();
    public JLabel messageLabel = new JLabel();

    public StatusPopup() {
        Dimension screenDimension = Toolkit.getDefaultToolkit()
                .getScreenSize();
        setSize(preferredSize);
        // The window is centered horizontally, but raised vertically: on a 1080-px screen the top
        // is 540 - (65+130)/2 = 443, while true centering would give 508.
        setLocation(screenDimension.width / 2
                - (int) (preferredSize.getWidth() / 2),
                screenDimension.height / 2
                        - (int) ((preferredSize.getHeight() + 130) / 2));

        getContentPane().setBackground(Color.lightGray);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(titleLabel, "North");
        getContentPane().add(messageLabel, "Center");
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void showStatus(final String title, final String message,
            final int percent) {
        Runnable r = new Runnable() {
            public void run() {
                // A null message disposes the window instead of updating the labels.
                if (message == null) {
                    dispose();
                    return;
                }
                String adjMessage = message;
                // The percentage is added only when positive, so "Loading" with 40 becomes
                // "Loading: 40 %", and 0 or less leaves the message unchanged.
                if (percent > 0)
                    adjMessage = (new StringBuffer(String.valueOf(adjMessage)))
                            .append(": ").append(percent).append(" %")
                            .toString();
                messageLabel.setText(adjMessage);
                titleLabel.setText(title == null ? "" : title);
                show();
            }
        };
        // On the event thread the update runs at once, before showStatus returns; from any other
        // thread it is queued.
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else
            SwingUtilities.invokeLater(r);
    }

    static {
        INSTANCE = new StatusPopup();
    }
}
