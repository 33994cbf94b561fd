/*
 * Both tests run the same bet through bet(), which builds a ten-seat table and the factory on the
 * event thread. It stores the handleEvent return value, the sound codes and the post's run in
 * fields the test thread reads afterwards. The tests differ only in the AnimationEngine flag and
 * in what they expect of the return value and of the post latch. The after-method turns the flag
 * off again.
 */
package l1l1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import poker.client.AnimatedObject;
import poker.client.AnimationEngine;
import poker.client.ChipAmount;
import poker.client.IconProvider;
import poker.client.IconSelector;
import poker.client.PlayerAction;
import poker.client.PokerFormatter;
import poker.client.SeatActionEvent;
import poker.client.SoundManager;
import poker.client.TableController2;
import poker.client.TableEvent;

/**
 * A seat's bet through the table's animation factory (TableAnimationFactory) as TableController joins it: with
 * animations on, the bet sound plays and the chips are placed by the engine, which then runs the
 * post that resumes event handling; with DISABLEANIMATIONS the table is redrawn at once and the
 * post is not run.
 */
public class AnimationFactoryTest {

    /**
     * Sound codes in the order the factory's SoundManager receives them; both tests read only the
     * first.
     */
    private final List sounds = new ArrayList();
    /**
     * Counted down only by the post given to handleEvent, so await returns true once that post has
     * run.
     */
    private final CountDownLatch posted = new CountDownLatch(1);
    /**
     * A one-element array lets the anonymous Runnable on the event thread store handleEvent's
     * result; invokeAndWait returning makes the value visible to the test thread.
     */
    private final boolean[] result = new boolean[1];
    private TableAnimationFactory factory;

    @After
    public void engineOff() {
        // AnimationEngine.setEnabled is static state, so resetting it after each test leaves later
        // tests with animations off, whichever value this test set.
        AnimationEngine.setEnabled(false);
    }

    private void bet(final boolean animated) throws Exception {
        // Set on the test thread before invokeAndWait, so it is already in place for everything
        // the Runnable does.
        AnimationEngine.setEnabled(animated);
        // invokeAndWait blocks until the Runnable ends, so result and sounds are filled when bet
        // returns; the post may still run later, which is why the tests wait on the latch.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TableController2 table = new TableController2(10, PokerFormatter.getInstance());
                table.getSeats().get(3).setStatus(2);
                table.getSeats().get(3).setChips(0, ChipAmount.fromCents(200));
                // Records codes instead of playing them, so the tests can check which sound came
                // first.
                SoundManager sound = new SoundManager() {
                    public void invoke(int code, boolean priority) {
                        sounds.add(Integer.valueOf(code));
                    }
                };
                factory = new TableAnimationFactory(new JPanel(), table, sound, false);
                IconSelector chips = new IconSelector(0, 0);
                IconProvider cards = new IconProvider(0);
                // Both plain events go through the same handleEvent before the bet, with no post.
                factory.handleEvent(new TableEvent.Plain(1120), chips, cards, null);
                factory.handleEvent(new TableEvent.Plain(1121), chips, cards, null);
                SeatActionEvent event = new SeatActionEvent();
                event.seat = 3;
                event.action = new PlayerAction(7, ChipAmount.fromCents(200));
                result[0] = factory.handleEvent(event, chips, cards, new Runnable() {
                    public void run() {
                        posted.countDown();
                    }
                });
            }
        });
    }

    /**
     * The cast assumes getEngine returns an AnimationEngine; anything else throws
     * ClassCastException.
     */
    private AnimatedObject betObject() {
        return ((AnimationEngine) factory.getEngine()).getDrawables().get(403);
    }

    @Test(timeout = 10000)
    public void betIsAnimatedWithItsSound() throws Exception {
        bet(true);
        assertTrue(result[0]);
        assertEquals(Integer.valueOf(3), sounds.get(0));
        // Waits up to 5 s for the engine to run the post; await returns false, failing the test,
        // if it never does.
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        AnimatedObject chips = betObject();
        assertTrue(chips.isVisible());
        assertTrue(chips.getIcon() != null);
    }

    @Test(timeout = 10000)
    public void withAnimationsOffTheTableIsRedrawnAtOnce() throws Exception {
        bet(false);
        assertFalse(result[0]);
        assertEquals(Integer.valueOf(3), sounds.get(0));
        AnimatedObject chips = betObject();
        assertTrue(chips.isVisible());
        assertTrue(chips.getIcon() != null);
        // The post counts as not run when the latch stays closed for 300 ms.
        assertFalse(posted.await(300, TimeUnit.MILLISECONDS));
    }
}
