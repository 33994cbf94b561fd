/*
 * Tournament event with no payload: readFrom and writeTo transfer no bytes, and toString prints
 * empty brackets.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerCloseTournamentAreaEvent
  extends EventFactory
{
  public int count()
  {
    return 314508;
  }
  
  public String toString() { return "TournamentEvent.ServerCloseTournametArea[ ]"; }
  
  public void readFrom(DataInputStream in
    )
    throws IOException
  {}
  
  public void writeTo(DataOutputStream out
    )
    throws IOException
  {}
}
