/*
 * Wraps the frame's content pane, which must be a MenuBase, in a TableWindowControl. That control
 * receives the frame's window events, becomes the context's helper and observes the context's
 * events.
 */
package poker.client;

import java.awt.Container;

import javax.swing.JFrame;

public class FrameAttacher extends AbstractAttacher {

    @Override
    public AppletHelper attach(ClientContext poker, Container win) {
        // Any container that is not a JFrame fails here with ClassCastException.
        JFrame frame = (JFrame) win;

        final TableWindowControl helper = new TableWindowControl((MenuBase)frame.getContentPane());

        frame.addWindowListener(new FrameWindowListener(helper, poker));

        log.debug("attach helper to target");
        poker.setHelper(helper);
        poker.getEvents().addObserver(helper);

        return helper;
    }
}
