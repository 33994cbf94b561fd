/*
 * Message pairing a user id with a TournamentRecord. The wire form is the int id followed by the
 * record's own encoding, and readFrom and writeTo keep that order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RegistrationChangedMessage extends EventFactory
  implements Tag, Marker
{
  private int userId;
  private TournamentRecord registration;

  public TournamentRecord getRegistration()
  {
    return this.registration;
  }

  public int count()
  {
    return 314509;
  }

  public void readFrom(DataInputStream in) throws IOException {
    this.userId = in.readInt();
    // A fresh record is made on every read, so a record a caller already holds is not changed.
    this.registration = new TournamentRecord();
    this.registration.readFrom(in);
  }

  /**
   * registration is set only by readFrom, so call this after a read.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("RegistrationChangedFromTournamentArea[ ");
    sb.append("userId = ");
    sb.append(this.userId);
    sb.append(", registered = ");
    sb.append(this.registration.isLateReg());
    sb.append(" ]");
    return sb.toString();
  }

  public void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(this.userId);
    this.registration.writeTo(out);
  }
}
