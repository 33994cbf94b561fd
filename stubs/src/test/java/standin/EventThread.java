package standin;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/** The tests' wait for the client's Swing side. */
final class EventThread {
    private EventThread() {
    }

    /** Waits up to 10 s, letting the event thread run, until the condition holds on it. */
    static void await(Callable<Boolean> condition) throws Exception {
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 200 && !ok[0]; i++) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (!ok[0]) {
                Thread.sleep(50);
            }
        }
        assertTrue(ok[0]);
    }
}
