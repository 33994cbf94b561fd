/*
 * Holds one outgoing request and meets its reply. The requesting thread calls waitForReply, which
 * blocks on this object's monitor until another thread calls deliver or invalidate; both of these
 * call notifyAll. Each constructor either encodes the request bytes or takes them ready-made. Only
 * the third constructor sets a listener, which deliver feeds the unmarshalled reply and invalidate
 * notifies through handleClose.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Repräsentiert eine Nachricht, die an den Router geschickt wird, der Request.
 * Es kann der Fall sein, dass die Verbindung zum Router unterbrochen wird,
 * während die Anfrage gestellt wird. Es muss also durch <tt>invalidate()</tt>
 * möglich sein, invalidiert zu werden.
 */
public class PendingReply
{
  private static final Log log = LogFactory.getLog(PendingReply.class);

  private byte[] encoded;

  private int requestType;

  private byte[] reply;

  private boolean replyReceived;

  private boolean invalidated;

  private EventHandler listener;

  private TableSource payload;

  public PendingReply(byte type, int gameId, int requestType)
  {
    super();
    this.encoded = Marshaller.buildHeader(type, gameId, requestType);
    this.requestType = requestType;
    this.payload = null;
    this.reply = null;
    this.replyReceived = false;
    this.listener = null;
  }

  public PendingReply(byte type, TableSource payload, int requestType)
  {
    super();
    this.encoded = Marshaller.buildHeader(type, payload.getCount(),
        requestType);
    this.payload = payload;
    this.requestType = requestType;
    this.reply = null;
    this.replyReceived = false;
    this.listener = null;
  }

  public PendingReply(byte[] encodedRequest, int requestType,
      EventHandler listener)
  {
    super();
    this.encoded = encodedRequest;
    this.requestType = requestType;
    this.listener = listener;
    this.payload = null;
    this.reply = null;
    this.replyReceived = false;
  }

  public int getRequestType()
  {
    return requestType;
  }

  public byte[] getEncoded()
  {
    return encoded;
  }

  public synchronized byte[] waitForReply(long timeoutMillis)
      throws CodedException
  {
    // A reply that arrived before the wait is returned at once, even if invalidate is called
    // afterwards.
    if (replyReceived)
      return reply;
    long deadline = System.currentTimeMillis() + timeoutMillis;
    try
    {
      while (!replyReceived && !invalidated)
      {
        long wait = 0;
        // A timeout of zero or less waits without limit, because wait(0) blocks until notified.
        if (timeoutMillis > 0)
        {
          wait = deadline - System.currentTimeMillis();
          // Example: with a timeout of 500 and 200 ms already waited, wait is 300; at zero or
          // below the loop ends and a timeout is reported.
          if (wait <= 0)
            break;
        }
        wait(wait);
      }
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag; if a reply or an invalidation had already landed, the method
      // falls through and reports that outcome instead.
      Thread.currentThread().interrupt();
      if (!invalidated && !replyReceived)
        throw new CodedException(
            "Interrupted while waiting for a reply", 3);
    }
    // If both flags are set, invalidation wins and is reported with code 2.
    if (invalidated)
      throw new CodedException(
          "The request was invalidated while waiting for a reply",
          2);
    // A timeout uses code 3, which ConnectionFailureTask reports as a timeout.
    if (!replyReceived)
      throw new CodedException("Request timeout", 3);
    return reply;
  }

  public TableSource getPayload()
  {
    return payload;
  }

  public synchronized void deliver(byte[] reply)
  {
    replyReceived = true;
    this.reply = reply;
    if (listener != null)
      try
      {
        // Unmarshal and listener failures are logged rather than thrown, so the reply stays stored
        // and waiters are still woken.
        EventPayload ev = Marshaller.unmarshalResponse(reply);
        listener.handleUpdate(ev);
      }
      catch (Exception e)
      {
        log.error("failed to unmarshal reply", e);
      }
    notifyAll();
  }

  public synchronized void invalidate()
  {
    invalidated = true;
    if (listener != null)
      listener.handleClose();
    notifyAll();
  }
}
