/*
 * Keeps a list of game event listeners and passes each table event to them in the order they were
 * added, calling the handle overload that matches the event's concrete type. sendEvent is the
 * guarded entry point and dispatchEvent does the work. The static initializer looks the class up
 * by name once and ties the logger to it.
 */
package poker.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventDispatcher
{
  private static final Log log;
  /**
   * Raw list in insertion order, which is also the order of delivery; addListener keeps out
   * entries that are equal to one already present.
   */
  private List listeners = new ArrayList();
  public static Class loadedClass;

  /**
   * Adding a listener that is already present does nothing, so it still gets each event only once.
   */
  public void addListener(GameEventListener paramGameEventListener)
  {
    if (!(this.listeners.contains(paramGameEventListener)))
      this.listeners.add(paramGameEventListener);
  }

  /**
   * A missing class becomes NoClassDefFoundError, an Error, so the static initializer that calls
   * this needs no checked-exception handling.
   */
  public static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * An exception from any listener is logged together with the event's toString and is not
   * rethrown, so the caller goes on as normal. Listeners after the one that failed don't get this
   * event, because the loop has already been left.
   */
  public void sendEvent(TableEvent paramTableEvent)
  {
    try
    {
      dispatchEvent(paramTableEvent);
    }
    catch (Exception localException)
    {
      log.error(new StringBuffer("Exception caught from sendEventToListeners( {").append(paramTableEvent).append("} )").toString(), localException);
    }
  }

  // Hands the event to every listener's handler for its concrete type.
  public void dispatchEvent(TableEvent paramTableEvent)
  {
    // The instanceof tests run in the order written and the first match wins, so if one event type
    // extends a type listed later, only the earlier handler is called. An event that matches none
    // of the types is skipped for every listener. Adding a listener from inside a handler makes
    // this iterator throw ConcurrentModificationException.
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      GameEventListener localGameEventListener = (GameEventListener)localIterator.next();
      if (paramTableEvent instanceof SeatsEvent)
      {
        localGameEventListener.handle((SeatsEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof SeatActionEvent)
      {
        localGameEventListener.handle((SeatActionEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof PocketCardsEvent)
      {
        localGameEventListener.handle((PocketCardsEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof GameStartEvent)
      {
        localGameEventListener.handle((GameStartEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof BetAmountEvent)
      {
        localGameEventListener.handle((BetAmountEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof WinEvent)
      {
        localGameEventListener.handle((WinEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof DealEvent)
      {
        localGameEventListener.handle((DealEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof CardEvent)
      {
        localGameEventListener.handle((CardEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof PrivateDealEvent)
      {
        localGameEventListener.handle((PrivateDealEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof CloseEvent)
      {
        localGameEventListener.handle((CloseEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof InfoEvent)
      {
        localGameEventListener.handle((InfoEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof BetEvent)
      {
        localGameEventListener.handle((BetEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof DealtPendingEvent)
      {
        localGameEventListener.handle((DealtPendingEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof IdleEvent)
      {
        localGameEventListener.handle((IdleEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof TableStateEvent)
      {
        localGameEventListener.handle((TableStateEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof WinnersEvent)
      {
        localGameEventListener.handle((WinnersEvent)paramTableEvent);
        continue;
      }
      if (paramTableEvent instanceof StopEvent)
        localGameEventListener.handle((StopEvent)paramTableEvent);
    }
  }

  static
  {
    Class localClass;
    // Resolves the class by name, stores it in loadedClass, and names the logger after it.
    if (loadedClass != null)
      localClass = loadedClass;
    else
      localClass = loadedClass = loadClass("poker.client.EventDispatcher");
    log = LogFactory.getLog(localClass);
  }
}
