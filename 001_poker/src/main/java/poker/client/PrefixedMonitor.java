/*
 * Forwards pair events to one process-wide listener, optionally putting a prefix in front of each
 * value.
 */
package poker.client;

import java.lang.reflect.Field;

public class PrefixedMonitor implements PairListener
{
  private final String prefix;
  private static PairListener monitor;
  
  /**
   * The listener is chosen once: a class named by a system property supplies its static "instance"
   * field. If the property is absent or any step throws, the no-op listener is used.
   */
  static 
  {
    PairListener temp = null;
    try 
      {
      String instanceClassName = System.getProperty("b2b.utils.monitor.impl.class");
      if (instanceClassName != null) 
        {
        Class instanceClass = Class.forName(instanceClassName);
        Field instanceField = instanceClass.getDeclaredField("instance");
        temp = (PairListener) instanceField.get(null);
      }
    }
    catch (Throwable t)
    {
      System.err.println("Failed to instance: " + t);
    }
    monitor = new PairListener[] {temp, PairListener.NO_OP}[temp==null?1:0];
  }

  public PrefixedMonitor() {
    this.prefix = null;
  }
  
  public PrefixedMonitor(String prefix) {
    // For example, a prefix of "table" turns "value" into "table: value". The no-argument
    // constructor leaves prefix null, which passes values through unchanged.
    this.prefix = prefix + ": ";
  }

  public void onFirst(String key, String value) {
    monitor.onFirst(key, withPrefix(value));
  }

  public void onSecond(String key, String value) {
    monitor.onSecond(key, withPrefix(value));
  }
  
  private String withPrefix(String str) 
  {
  	String result = str;
  	
  	if (prefix != null)
  	{
      result = prefix + str;
  	}
  	
  	return result;
  }
}
