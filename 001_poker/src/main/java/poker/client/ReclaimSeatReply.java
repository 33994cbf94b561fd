/*
 * Reply holding one flag for whether a seat was reclaimed, sent as a single boolean byte; readFrom
 * reads back exactly what writeTo writes.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReclaimSeatReply extends TableServerReply
{
  public boolean seatReclaimed;

  public int count()
  {
    return 2302;
  }

  public void readFrom(DataInputStream s) throws IOException {
    this.seatReclaimed = s.readBoolean();
  }

  public String toString() {
    return "TableServerReply.ReclaimSeatReply";
  }

  public void writeTo(DataOutputStream s) throws IOException {
    s.writeBoolean(this.seatReclaimed);
  }
}
