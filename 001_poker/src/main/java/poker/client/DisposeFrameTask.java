package poker.client;

/**
 * DisposeFrameTask disposes a client frame on the UI thread.
 */
public final class DisposeFrameTask implements Runnable {
    private final ClientFrame frame;

    public DisposeFrameTask(ClientFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run on the Swing event thread; TableHandler queues it with invokeLater.
     */
    public void run() {
        frame.dispose();
    }
}
