/*
 * Reply carrying a single chip count, sent as one four-byte big-endian int and read back the same
 * way by readFrom.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BuyChipsStatusReply extends TableServerReply
{
  public int chipCount;

  public int count()
  {
    return 2306;
  }

  public void readFrom(DataInputStream s) throws IOException {
    this.chipCount = s.readInt();
  }

  public String toString() {
    return "TableServerReply.BuyChipsReply";
  }

  public void writeTo(DataOutputStream s) throws IOException {
    s.writeInt(this.chipCount);
  }
}
