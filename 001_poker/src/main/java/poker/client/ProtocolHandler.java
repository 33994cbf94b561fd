/*
 * Abstract base for handlers that send work to a channel chosen by target address. open sends a
 * request and returns its payload, update sends asynchronously with an event handler, and close
 * sends a serial object; each first reads the address's target id and then asks the subclass for
 * the channel. Subclasses supply the channel and seat lookups and react to seat and table changes.
 * getIntProperty is a separate helper for reading a required integer setting.
 */
package poker.client;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ProtocolHandler
  implements Accessor, TableCallbacks
{
  private static final Log log;
  public static Class loadedClass;

  /**
   * Both a missing key and a value that won't parse throw IllegalArgumentException naming the key:
   * key "port" with value "12a" gives "port not an integer:12a", and no "port" entry gives "port
   * not defined". parseInt also rejects surrounding spaces, so " 80" fails.
   */
  public static int getIntProperty(Properties paramProperties, String paramString)
  {
    String str = paramProperties.getProperty(paramString);
    if (str != null)
      try
      {
        return Integer.parseInt(str);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        throw new IllegalArgumentException(new StringBuffer(String.valueOf(paramString)).append(" not an integer:").append(str).toString());
      }
    throw new IllegalArgumentException(new StringBuffer(String.valueOf(paramString)).append(" not defined").toString());
  }

  public abstract void onSeatEvent(ChannelMux paramChannelMux, int paramInt)
    throws CodedException;

  public abstract void onSeatChanged(ChannelMux paramChannelMux, int paramInt);

  public abstract void onTableUpdate(TargetAddress paramTargetAddress, AbstractCounter paramAbstractCounter);

  public abstract TableSource getSeat(int paramInt)
    throws CodedException;

  public abstract ChannelMux getChannel(TargetAddress paramTargetAddress)
    throws CodedException;

  /**
   * This method is not synchronized, unlike update and close, so it can run while another thread
   * is inside one of them. If getChannel throws CodedException, nothing is sent.
   */
  public EventPayload open(AbstractCounter paramAbstractCounter, TargetAddress paramTargetAddress, long paramLong)
    throws CodedException
  {
    int i = paramTargetAddress.getTargetId();
    return getChannel(paramTargetAddress).sendRequest(paramAbstractCounter, i, paramLong);
  }

  /**
   * Synchronized on the handler, so update and close calls on the same instance run one at a time.
   */
  public synchronized void update(AbstractCounter paramAbstractCounter, TargetAddress paramTargetAddress, EventHandler paramEventHandler)
    throws CodedException
  {
    int i = paramTargetAddress.getTargetId();
    getChannel(paramTargetAddress).sendAsync(paramAbstractCounter, i, paramEventHandler);
  }

  public synchronized void close(SerialObject paramSerialObject, TargetAddress paramTargetAddress)
    throws CodedException
  {
    int i = paramTargetAddress.getTargetId();
    getChannel(paramTargetAddress).sendMessage(paramSerialObject, i);
  }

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

  static
  {
    // Resolves this class by name, stores it in loadedClass, and keys the logger to it.
    Class localClass;
    if (loadedClass != null)
      localClass = loadedClass;
    else
      localClass = loadedClass = loadClass("poker.client.ProtocolHandler");
    log = LogFactory.getLog(localClass);
  }
}
