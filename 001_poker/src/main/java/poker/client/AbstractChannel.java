/*
 * Feeds transport signals and incoming messages for one numbered channel through the Inbox, one at
 * a time, on the Swing event thread. connect and onResult pass input to enqueue, which schedules
 * processLoop with invokeLater. processLoop sends SignalEvent items to onTransportState and other
 * items to the subclass's handleMessage. onTransportState calls the subclass hook, updates the
 * available flag and forwards a remapped state code to the ConnectionStatus bus. The stopGate flag
 * pauses draining, and closeChannel makes later messages be dropped while signals still flow.
 */
package poker.client;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractChannel implements TableSource {

  private static final Log log = LogFactory.getLog(AbstractChannel.class);
  private final ValueHolder transport;
  private final ConnectionStatus signalBus;
  private final Inbox inbox;
  private final int channelId;
  /**
   * While true, processLoop stops draining; tryStart sets it and requestStop clears it.
   */
  private final SyncBoolean stopGate = new SyncBoolean(false);
  private final RequestSender dispatcher;
  /**
   * Set by closeChannel; once true, queued messages are discarded but SignalEvents are still
   * handled.
   */
  private volatile boolean signalsIgnored;
  /**
   * Set true by signal 2 and false by signals 1, 3, 4 and 5; unrecognized signals leave it
   * unchanged.
   */
  private volatile boolean available;

  public AbstractChannel(int newchannel) {
    signalBus = new ConnectionStatus();

    channelId = newchannel;

    inbox = new Inbox();

    transport = new ValueHolder(newchannel);

    dispatcher = new RequestSender(newchannel);
  }

  public AbstractChannel(ValueHolder channel) {
    signalBus = new ConnectionStatus();

    transport = channel;

    channelId = channel.getValue();

    inbox = new Inbox();

    dispatcher = new RequestSender(channelId);
  }

  public final ConnectionStatus getSignalBus() {
    return signalBus;
  }

  public abstract Seats[] getSeats();

  public Inbox getInbox() {
    return inbox;
  }

  public final int getCount() {
    return channelId;
  }

  public final ValueHolder getTransport() {
    return transport;
  }

  public boolean isStopped() {
    return stopGate.getValue();
  }

  public boolean isAvailable() {
    return available;
  }

  public void scheduleProcessing() {
    // Each call queues another processLoop run; surplus runs return at once when the inbox is
    // empty.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        processLoop();
      }
    });
  }

  public void sendSignal(int SIGNAL) {
    getSignalBus().setState(SIGNAL);
  }

  /**
   * Enqueues a message for processing and schedules the processing loop.
   *
   * @param object message to process
   */
  public void connect(SerialObject object, String handle) {
    enqueue(object);
  }

  /**
   * Enqueues a transport signal for processing.
   */
  public void onResult(int result, String className, String version) {
    enqueue(new SignalEvent(result));
  }

  public void processLoop() {
    if (getInbox().isEmpty()) {
      return;
    }
    try {
      // The stop flag is checked between items, so items left in the inbox stay there until
      // requestStop reschedules.
      while (!getInbox().isEmpty() && !isStopped()) {
        Object o;
        try {
          o = getInbox().take();
        } catch (InterruptedException e) {
          // An interrupted take ends this run; the finally block still reschedules if items remain
          // and the channel is not stopped.
          break;
        }
        try {
          if (o instanceof SignalEvent) {
            // OPENED, AVAILABLE, UNAVAILABLE, CLOSED, DESTROYED
            onTransportState(((SignalEvent) o).signal);
          } else if (!signalsIgnored) {
            handleMessage((SerialObject) o);
          }
        } catch (Exception e) {
          // A failing item is logged and skipped, and the loop continues with the next item.
          log.error(new StringBuffer("Uncaught Exception while processing ").append(o).toString(), e);
        }
      }
    } finally {
      if (!getInbox().isEmpty() && !isStopped()) {
        scheduleProcessing();
      }
    }
  }

  public abstract boolean handleMessage(SerialObject object);

  public abstract void onStateChanged(int changedTo);

  /**
   * Handles a signal from the transport and updates the availability state.
   *
   * @param changedTo New signal.
   */
  public void onTransportState(int changedTo) {
    // The subclass hook runs before the flag and bus update, so it still sees the previous
    // isAvailable value.
    onStateChanged(changedTo);
    switch (changedTo) {
    case 1: // OPENED
      logMessage(new StringBuffer("OPENED ").append(getCount()).toString());
      available = false;
      // Transport codes are remapped for the bus, e.g. OPENED 1 becomes 5 and AVAILABLE 2 becomes
      // 4.
      sendSignal(5);
      break;
    case 4: // CLOSED
      logMessage(new StringBuffer("CLOSED ").append(getCount()).toString());
      available = false;
      sendSignal(1);
      break;
    case 2: // AVAILABLE
      logMessage(new StringBuffer("AVAILABLE ").append(getCount()).toString());
      available = true;
      sendSignal(4);
      break;
    case 3: // UNAVAILABLE
      logMessage(new StringBuffer("UNAVAILABLE ").append(getCount()).toString());
      available = false;
      sendSignal(3);
      break;
    case 5: // DESTROYED
      logMessage(new StringBuffer("DESTROYED ").append(getCount()).toString());
      available = false;
      sendSignal(1);
      break;
    default:
      log.error(new StringBuffer("Signal (from transport) not recognized: ").append(changedTo).toString());
    }
  }

  private void enqueue(Object r) {
    try {
      getInbox().put(r);
    } catch (InterruptedException e) {
      // Processing is scheduled even after an interrupted put, so items already queued still get
      // drained.
      e.printStackTrace();
    }
    scheduleProcessing();
  }

  /**
   * Schedules processing and clears the stop flag.
   *
   * @return result of updating the stop flag
   */
  public boolean requestStop() {
    // Clears the flag and reschedules so items queued while stopped are drained; returns the prior
    // flag value.
    boolean previous = stopGate.getAndSet(false);
    scheduleProcessing();
    return previous;
  }

  public boolean tryStart() {
    // Setting the flag makes processLoop halt at its next check; returns the prior value.
    return stopGate.getAndSet(true);
  }

  public static void logMessage(String message) {
    // Intentionally empty: these messages are not logged.
  }

  public void closeChannel() {
    // Set before posting, so any message still queued or arriving later is dropped.
    signalsIgnored = true;
    TransportLocator.getManager().post(new TargetAddress(channelId));
  }

  public RequestSender getDispatcher() {
    return dispatcher;
  }

  /**
   * Queued transport signal.
   */
  private static final class SignalEvent {

    public final int signal;

    SignalEvent(int signal) {
      this.signal = signal;
    }

    public String toString() {
      return new StringBuffer("SignalEvent[signal=").append(signal).append("]").toString();
    }
  }
}
