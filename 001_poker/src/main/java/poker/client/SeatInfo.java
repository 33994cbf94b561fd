/*
 * Holds one seat's record and moves it to and from a byte stream: id, name, placement, three small
 * numbers, a packed flag byte, an optional name filter and a chip amount. readFrom and writeTo
 * keep one field order, and setId marks the seat active whenever an id is read or assigned.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SeatInfo
{
  private volatile boolean active;
  private int id;
  private String name;
  private Placement info;
  private int position;
  private int group;
  private int offset;
  private int weight;
  private boolean sitOut;
  private boolean sittingIn;
  private NameFilter filter;
  private ChipAmount cards;

  public int getId()
  {
    return this.id;
  }

  public String getName()
  {
    return this.name;
  }

  public Placement getInfo()
  {
    return this.info;
  }

  public int getPosition()
  {
    return this.position;
  }

  public int getOffset()
  {
    return this.offset;
  }

  public int getWeight()
  {
    return this.weight;
  }

  public int getGroup()
  {
    return this.group;
  }

  public NameFilter getFilter()
  {
    return this.filter;
  }

  public ChipAmount getCards()
  {
    return this.cards;
  }
  
  public void readFrom(DataInputStream in)
    throws IOException
  {
    setId(in.readInt());
    this.name = in.readUTF();
    this.info = new Placement(in);
    // Position and weight are unsigned (0 to 255) and offset is signed (-128 to 127); writeByte
    // keeps the low 8 bits, so each value round-trips within its range.
    this.position = (in.readUnsignedByte() & 0xFF);
    this.offset = in.readByte();
    this.weight = (in.readUnsignedByte() & 0xFF);
    // Packed flags: high nibble is the group, low bits are sit-out, sitting-in and filter presence.
    int g = in.readUnsignedByte() & 0xFF;
    this.group = ((g & 0xF0) >> 4);
    this.sitOut = ((g & 0x4) != 0);
    this.sittingIn = ((g & 0x2) != 0);
    // A filter is on the stream only when this bit is set; otherwise the seat reads back
    // NameFilter.ALL.
    boolean namefilter = (g & 0x1) != 0;
    if (namefilter) {
      this.filter = new NameFilter(in);
    } else {
      this.filter = NameFilter.ALL;
    }
    this.cards = new ChipAmount(in);
  }
  public void setActive(boolean active) {
    this.active = active;
    // Deactivating touches info, so readFrom must have set it first; setId inside readFrom runs
    // before info is read, but it only activates.
    if (!this.active) {
      this.info.setDirty(false);
    }
  }
  public void setId(int id) {
    this.id = id;
    setActive(true);
  }
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(getId());
    out.writeUTF(this.name);
    this.info.write(out);
    out.writeByte(this.position);
    out.writeByte(this.offset);
    out.writeByte(this.weight);
    boolean namefilter = (this.filter != null) && (!this.filter.isEmpty());
    // Group must be 0 to 15 to fit the high nibble. Example: group 3, sitting out, with a
    // non-empty filter writes 0x30 + 4 + 1 = 0x35.
    out.writeByte((this.group << 4) + (this.sitOut ? 4 : 0) + (this.sittingIn ? 2 : 0) + (namefilter ? 1 : 0));
    if (namefilter) {
      this.filter.writeTo(out);
    }
    this.cards.writeTo(out);
  }
}
