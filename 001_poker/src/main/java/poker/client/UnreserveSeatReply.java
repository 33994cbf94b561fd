/*
 * Reply carrying one flag for whether a seat was unreserved, written as a single boolean byte and
 * read back the same way by readFrom.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UnreserveSeatReply extends TableServerReply
{
  public boolean seatUnreserved;

  public int count()
  {
    return 2305;
  }

  public void readFrom(DataInputStream s) throws IOException {
    this.seatUnreserved = s.readBoolean();
  }

  public String toString() {
    return "TableServerReply.UnreserveSeatReply";
  }

  public void writeTo(DataOutputStream s) throws IOException {
    s.writeBoolean(this.seatUnreserved);
  }
}
