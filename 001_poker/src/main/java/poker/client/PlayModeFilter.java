/*
 * Closed set of three play-mode choices, BOTH, CASH and VIP, each a ListEntry holding a name and a
 * numeric code; readFrom resolves a streamed entry through ListEntry.readEntry against the shared
 * list.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayModeFilter
  extends ListEntry
{
  public static final PlayModeFilter BOTH = new PlayModeFilter("BOTH", 0);
  public static final PlayModeFilter CASH = new PlayModeFilter("CASH", 1);
  public static final PlayModeFilter VIP = new PlayModeFilter("VIP", 2);
  
  /**
   * Declared after the constants because static fields initialize in text order; placed above
   * them, it would hold nulls.
   */
  public static final PlayModeFilter[] VALUES = { BOTH, CASH, VIP };
  
  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));
  private final int code;
  
  public PlayModeFilter(String name, int code) {
    super(name);
    this.code = code;
  }
  
  public List values()
  {
    return VALUE_LIST;
  }
  
  public static PlayModeFilter readFrom(DataInputStream in)
    throws IOException
  {
    return (PlayModeFilter)ListEntry.readEntry(in, VALUE_LIST);
  }
}
