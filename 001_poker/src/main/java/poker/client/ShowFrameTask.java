package poker.client;

import ui.NativeMethods;

/**
 * ShowFrameTask makes a client frame visible and focused if needed.
 */
public final class ShowFrameTask implements Runnable {
    private final ClientFrame frame;

    public ShowFrameTask(ClientFrame clientFrame) {
        frame = clientFrame;
    }

    public void run() {
        frame.setVisible(true);
        // Brings the frame to the front only when it lacks focus.
        if (!frame.hasFocus()) {
            NativeMethods.bringToFront(frame);
        }
    }
}
