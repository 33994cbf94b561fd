/*
 * Runs animations on numbered channels so each channel has at most one running animation while
 * later ones wait. addEntry pushes onto the channel's AnimationQueue, created on first use, and
 * activateChannel moves the next waiting entry into the shared CardQueue of running entries when
 * the channel is idle. release frees the channel and activates it again, which keeps the channel
 * going until its queue is empty. The channelBusy array is the state linking these steps;
 * getEntries exposes the running set to the engine.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnimationQueues {

    private static final Log log = LogFactory.getLog(AnimationQueues.class);
    public final int channelCount = 100;
    private final AnimationQueue queues[];
    /**
     * True while a channel has an entry in entryQueue; cleared by release and reset.
     */
    private final boolean channelBusy[];
    private final CardQueue entryQueue;

    public AnimationQueues() {
        queues = new AnimationQueue[100];
        channelBusy = new boolean[100];
        entryQueue = new CardQueue();
    }

    private void debug(String string) {}

    /**
     * Channel index must lie in 0..99, the length of the arrays; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addEntry(int i, Animation v) {
        debug((new StringBuffer("Queue to ")).append(i).toString());
        // The index stored on the animation is what release later uses to find its channel.
        v.setIndex(i);
        getQueue(i).push(new QueueEntry(this, i, v));
        activateChannel(i);
    }

    private void activateChannel(int i) {
        // A busy channel leaves the new entry waiting; it is started when release reactivates the
        // channel.
        if(!channelBusy[i]) {
            QueueEntry queued = getQueue(i).pop();
            if(queued != null) {
                queued.entry.setIndex(i);
                entryQueue.add(queued.entry);
                channelBusy[i] = true;
                debug((new StringBuffer("added ch. ")).append(i).toString());
            }
        }
    }

    /**
     * Clears running entries, busy flags and every created channel queue, but keeps the queue
     * objects.
     */
    public void reset() {
        entryQueue.clear();
        java.util.Arrays.fill(channelBusy, false);
        for(int i = 0; i < getChannelCount(); i++)
            if(queues[i] != null)
                queues[i].clear();

    }

    public final Animation[] getEntries() {
        return entryQueue.getArray();
    }

    public int getChannelCount() {
        return queues.length;
    }

    private AnimationQueue getQueue(int i) {
        AnimationQueue queue = queues[i];
        if(queue == null) {
            queue = new AnimationQueue();
            queues[i] = queue;
            channelBusy[i] = false;
            debug((new StringBuffer("Created queue ")).append(i).toString());
        }
        return queue;
    }

    public void release(Animation v) {
        int i = v.getIndex();
        // Releasing an idle channel only logs; the channel is still freed and reactivated.
        if(!channelBusy[i])
            log.error((new StringBuffer("No running entry for channel ")).append(v.getIndex()).toString());
        channelBusy[i] = false;
        entryQueue.remove(v);
        debug((new StringBuffer("cleared ch. ")).append(i).toString());
        activateChannel(i);
    }

    final class QueueEntry {

        private final AnimationQueues owner;
        public final int channel;
        public final Animation entry;

        QueueEntry(AnimationQueues owner, int i, Animation v) {
            this.owner = owner;
            channel = i;
            entry = v;
        }

        public String toString() {
            return (new StringBuffer("AnimationQueueEntry[queue=")).append(channel).append(", entry=").append(entry).append("]").toString();
        }
    }


}
