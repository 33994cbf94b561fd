/*
 * Reply carrying two ints, a chip count and a total chip figure. readFrom and writeTo handle them
 * in the same order, so a written reply reads back unchanged.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BuyChipsDetailsReply extends TableServerReply
{
  public int chipCount;
  public int totalChips;

  public int count()
  {
    return 2307;
  }

  public void readFrom(DataInputStream s) throws IOException {
    this.chipCount = s.readInt();
    this.totalChips = s.readInt();
  }

  public String toString() {
    return "TableServerReply.BuyChipsReply";
  }

  public void writeTo(DataOutputStream s) throws IOException {
    s.writeInt(this.chipCount);
    s.writeInt(this.totalChips);
  }
}
