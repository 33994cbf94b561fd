/*
 * Tournament event naming a table by id. The id travels as one 4-byte int, written by writeTo and
 * read back by readFrom in the same form, and it stays -1 until read.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CloseTableEvent
  extends EventFactory
{
  private int tableId = -1;
  
  public int count() {
    return 314017;
  }
  
  public String toString()
  {
    return "TournamentEvent.CloseTable[ " + this.tableId + " ]";
  }
  
  public int getTableId() {
    return this.tableId;
  }
  
  public void readFrom(DataInputStream in
    )
    throws IOException
  {
    this.tableId = in.readInt();
  }
  
  public void writeTo(DataOutputStream out
    )
    throws IOException
  {
    out.writeInt(this.tableId);
  }
}
