/*
 * Tournament event announcing a table to open: a 4-byte tournament id, a one-byte server id and a
 * NamedEntry table setup, read and written in that order. writeTo needs tableSetup, which only
 * readFrom assigns here.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerOpenTableEvent
  extends EventFactory
{
  private int tournamentId;
  private byte serverId;
  private NamedEntry tableSetup;
  
  public int count()
  {
    return 314505;
  }
  
  public String toString() {
    return "TournamentEvent.ServerOpenTable[ tournamentId = " + this.tournamentId + ", serverId = " + this.serverId + ", tableSetup = " + this.tableSetup + " ]";
  }
  
  public NamedEntry getTableSetup() {
    return this.tableSetup;
  }
  
  public void readFrom(DataInputStream in
    )
    throws IOException
  {
    this.tournamentId = in.readInt();
    this.serverId = in.readByte();
    this.tableSetup = new NamedEntry(in);
  }
  
  public void writeTo(DataOutputStream out
    )
    throws IOException
  {
    out.writeInt(this.tournamentId);
    out.writeByte(this.serverId);
    this.tableSetup.serialize(out);
  }
}
