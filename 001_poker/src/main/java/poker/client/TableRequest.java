/*
 * Base for table request messages. getSeat acts as a factory that turns key 2001 into a new
 * GetActionRequest and returns null for any other key.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class TableRequest extends AbstractCounter implements Seats {

  public SerialObject getSeat(int seatKey) {
    switch (seatKey) {
      case GetActionRequest.SEAT: return new GetActionRequest();
      default: return null;
    }
  }

  /**
   * Returns 2001, equal to GetActionRequest.SEAT.
   */
  public int getCount() { return 2001; }

  public int getSize() { return 2011; }

  public static class GetActionRequest extends TableRequest {
    public static final int SEAT = 2001;
    public int firstValue;
    public int secondValue;
    public int count() { return SEAT; }
    /**
     * Reads two ints in the order writeTo writes them, first then second.
     */
    public void readFrom(DataInputStream in) throws IOException {
      firstValue = in.readInt();
      secondValue = in.readInt();
    }
    public String toString() {
      return "TableRequest.GetActionRequest";
    }
    public void writeTo(DataOutputStream out)
        throws IOException {
      out.writeInt(firstValue);
      out.writeInt(secondValue);
    }
  }

}
