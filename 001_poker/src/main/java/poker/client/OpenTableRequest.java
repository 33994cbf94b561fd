/*
 * Message carrying a tournament id and a table number, read from and written to a data stream as
 * two ints in the same order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenTableRequest extends EventFactory {
  private int tournamentId = 0;
  private int tableNumber = 0;
  
  /**
   * Leaves both fields at zero until readFrom fills them.
   */
  public OpenTableRequest() {
    super();
  }

  public OpenTableRequest(int tournamentId, int tableNumber) {
    this();
    this.tournamentId = tournamentId;
    this.tableNumber = tableNumber;

  }


  public int count() {
    return 314020;
  }

  public int getTournamentId() {
    return tournamentId;
  }

  /**
   * Reads exactly two ints, tournamentId then tableNumber, matching writeTo. Changing the order in
   * either method breaks the other side of the stream.
   */
  public void readFrom(DataInputStream inputStream) throws IOException {
    tournamentId = inputStream.readInt();
    tableNumber = inputStream.readInt();
  }

  public String toString() {
    return "TournamentEvent.ClientOpenTable[ tounamentId = " +
        tournamentId +
        ", tableNumber "+tableNumber +" ]";
  }


  public void writeTo(DataOutputStream outputStream) throws IOException {
    outputStream.writeInt(tournamentId);
    outputStream.writeInt(tableNumber);
  }
}
