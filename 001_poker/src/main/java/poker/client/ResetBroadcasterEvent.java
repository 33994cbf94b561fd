/*
 * An event that carries one int state, read and written as a four-byte int under type 314019.
 * toString labels state -1 as the tournament area open and -2 as closed, and prints any other
 * value as a plain number.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ResetBroadcasterEvent extends EventFactory
{

  public int state;

  public int count()
  {
    return 314019;
  }

  public int getState()
  {
    return state;
  }

  public void readFrom(DataInputStream dataInput) throws IOException
  {
    this.state = dataInput.readInt();
  }

  public String toString()
  {
    String compState;
    if (state == -1)
      compState = "TOURNAMENT_AREA_OPEN";
    else if (state == -2)
      compState = "TOURNAMENT_AREA_CLOSED";
    else
      compState = String.valueOf(state);
      
    return new StringBuffer("ResetBroadcasterEvent[ State = ")
    .append(compState)
    .append(" ]")
    .toString();
  }

  public void writeTo(DataOutputStream streamWriter) throws IOException
  {
    streamWriter.writeInt(state);
  }

}
