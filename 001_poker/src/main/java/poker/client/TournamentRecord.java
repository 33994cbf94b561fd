/*
 * Holds one tournament's listing data as read from and written to a binary stream. readFrom and
 * writeTo use the same field order and widths, and a leading version byte chooses the layout:
 * version 1 carries only the version, id and flags, while any other version carries the full field
 * set. copyFrom and clone copy field values, so referenced objects such as the start date, buy-in,
 * blinds and structure end up shared between the two records. The getters ending in Text turn raw
 * counts and codes into the strings shown in the tournament table.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Data representation of a tournament as sent by the server.
 */
public class TournamentRecord implements Cloneable {

  /** The record format version; with 1 only the id and flags are present. */
  private int version;

  /** The tournament ID */
  private int tournamentId;
  /**
   * Raw flag byte that is read, written and compared in equals as-is; no bits are interpreted
   * here.
   */
  private byte flags;

  private GameType limit;

  private int seatCount;

  /** Start of the tournament */
  private Date startTime;

  /** State of the tournament */
  private int state;

  /** Label for the tournament */
  private String label = "";

  private int playersJoined;

  private int maxPlayers;

  /** The tournament buy-in */
  private EntryCost event;

  /**
   * The maximum number of rebuys allowed (-1 for unlimited, 0 for none).
   */
  private int rebuys;

  private int addOns;

  private int slots;

  private int totalEntries;

  /** Zero-based position (-1 for none) */
  private int position;

  /** Amount in the prize pool */
  private Money blinds;

  private boolean lateReg;

  private boolean finished;

  private NameFilter structure;

  /**
   * super.clone copies each field value; because the class implements Cloneable, the exception
   * branch does not occur in practice.
   */
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e.toString());
    }
    return o;
  }

  public boolean equals(Object o) {
    if (!(o instanceof TournamentRecord))
      return false;
    // label is compared directly because it starts as an empty string and readUTF never yields
    // null.
    TournamentRecord record = (TournamentRecord) o;
    // startTime, event, structure and blinds are compared null-safely, as a version 1 record
    // leaves them null.
    return tournamentId == record.tournamentId &&
    flags == record.flags &&
    limit == record.limit &&
    seatCount == record.seatCount &&
    (startTime == null ? record.startTime == null : startTime.equals(record.startTime)) &&
    state == record.state &&
    label.equals(record.label) &&
    playersJoined == record.playersJoined &&
    maxPlayers == record.maxPlayers &&
    (event == null ? record.event == null : event.equals(record.event)) &&
    addOns == record.addOns &&
    slots == record.slots &&
    rebuys == record.rebuys &&
    totalEntries == record.totalEntries &&
    position == record.position &&
    (blinds == null ? record.blinds == null : blinds.equals(record.blinds)) &&
    lateReg == record.lateReg &&
    finished == record.finished &&
    (structure == null ? record.structure == null : structure.equals(record.structure));
  }

  public EntryCost getEvent() {
    return event;
  }

  public int getSeatCount() {
    return seatCount;
  }

  public String getLabel() {
    return label;
  }

  public int getPlayersJoined() {
    return playersJoined;
  }

  public int getMaxPlayers() {
    return maxPlayers;
  }

  public int getSlots() {
    return slots;
  }

  public int getRebuys() {
    return rebuys;
  }

  /**
   * Maps the rebuy count to display text: -1 gives "Unlim.", 0 gives an empty cell and 3 gives
   * "3".
   */
  public String getRebuysText() {
    if (rebuys == -1)
      return "Unlim.";
    else if (rebuys == 0)
      return "";
    else
      return String.valueOf(rebuys);
  }

  public int getAddOns() {
    return addOns;
  }

  public Money getBlinds() {
    return blinds;
  }

  public boolean isLateReg() {
    return lateReg;
  }

  public byte getFlags() {
    return flags;
  }

  public NameFilter getStructure() {
    return structure;
  }

  public Date getStartTime() {
    return startTime;
  }

  /**
   * Shows "When full" when the start date equals SessionState.expiry, or when the limit is
   * NO_LIMIT and the state is 0; otherwise the date is formatted as day and time. The start date
   * must be set, as it is for a record read at a version other than 1.
   */
  public String getStartTimeText() {
    if (!getStartTime().equals(SessionState.expiry) &&
      (limit != GameType.NO_LIMIT || state != 0)) {
      return DateFormatter.formatDayTime(getStartTime());
    }
    return "When full";
  }

  public int getState() {
    return state;
  }

  /**
   * States 0, 1 and 3 show start-time text; every other state shows its name from SessionState.
   */
  public String getStateText() {
    if (state == 0 || state == 1 || state == 3) {
      return getStartTimeText();
    } else {
      return SessionState.nameOf(state);
    }
  }

  public int getTournamentId() {
    return tournamentId;
  }

  public GameType getLimit() {
    return limit;
  }

  public int getVersion() {
    return version;
  }

  /**
   * With 20 entries and position 4 this returns "5 of 20", turning the zero-based position into a
   * one-based one; position -1 returns just "20", and zero entries give an empty string.
   */
  public String getEntriesText() {
    int entries = getTotalEntries();
    int position = getPosition();
    if (entries == 0)
      return "";
    else
      if (position == -1) {
        return String.valueOf(entries);
      } else {
        return new StringBuffer().append(position + 1).append(" of ").append(entries).toString();
      }
  }

  public int getTotalEntries() {
    return totalEntries;
  }

  public int getPosition() {
    return position;
  }

  public boolean isFinished() {
    return finished;
  }

  /**
   * Read from the stream.
   */
  public void readFrom(DataInputStream in) throws IOException {
    // The version is read first because it decides whether the remaining fields follow; for
    // version 1 the other fields keep whatever values this object already held.
    version = in.readUnsignedByte();
    tournamentId = in.readInt();
    flags = in.readByte();
    if (version != 1) {
      limit = GameType.readFrom(in);
      seatCount = in.readUnsignedShort(); //2
      label = in.readUTF();
      event = new EntryCost(in);
      // Rebuys is read as a signed short so that -1, meaning unlimited, survives the round trip.
      rebuys = in.readShort(); // 2
      playersJoined = in.readUnsignedByte(); // 1
      maxPlayers = in.readUnsignedByte(); // 1
      startTime = StreamUtil.readDate(in);
      state = in.readUnsignedByte(); // 1
      addOns = in.readUnsignedShort(); // 2
      slots = in.readUnsignedShort(); // 2
      totalEntries = in.readUnsignedShort(); //2
      // Position travels shifted up by one so the unsigned short can carry -1: a stored 0 reads
      // back as -1, and a stored 5 reads back as 4.
      position = in.readUnsignedShort() - 1; // 2
      blinds = new Money(in);
      lateReg = StreamUtil.readBoolean(in);
      finished = StreamUtil.readBoolean(in);
      structure = new NameFilter(in);
    }
  }

  public void setVersion(int v) {
    version = v;
  }

  public String toString() {
    return new StringBuffer().append(version).append(" ").append(tournamentId).append(" ").append(flags).append(" ").append(limit).append(" ").append(seatCount).append(" ").append(startTime).append(" ").append(state).append(" ").append(label).append(" ").append(event).append(" ").append(addOns).append(" ").append(slots).append(" ").append(totalEntries).append(" ").append(position).append(" ").append(blinds).append(" ").append(lateReg).toString();
  }

  /**
   * Copy the content of another record
   * @param record the record to copy from
   */
  public void copyFrom(final TournamentRecord record) {
    // Field-by-field assignment, so the source's objects (label, buy-in, start date, blinds,
    // structure) become shared rather than duplicated.
    this.version = record.version;
    this.tournamentId = record.tournamentId;
    this.flags = record.flags;
    this.limit = record.limit;
    this.seatCount = record.seatCount;
    this.label = record.label;
    this.event = record.event;
    this.playersJoined = record.playersJoined;
    this.maxPlayers = record.maxPlayers;
    this.startTime = record.startTime;
    this.state = record.state;
    this.addOns = record.addOns;
    this.slots = record.slots;
    this.rebuys = record.rebuys;
    this.totalEntries = record.totalEntries;
    this.position = record.position;
    this.blinds = record.blinds;
    this.lateReg = record.lateReg;
    this.finished = record.finished;
    this.structure = record.structure;
  }

  /**
   * Write to the stream.
   */
  public void writeTo(DataOutputStream out) throws IOException {
    // The write order and widths mirror readFrom exactly; changing one without the other misaligns
    // every field that follows.
    out.writeByte(version);
    out.writeInt(tournamentId);
    out.writeByte(flags);
    if (version != 1) {
      limit.writeEntry(out);
      out.writeShort(seatCount);
      out.writeUTF(label);
      event.writeTo(out);
      out.writeShort(rebuys);
      // Player counts are sent in one byte, so readFrom recovers only values 0 to 255.
      out.writeByte(playersJoined);
      out.writeByte(maxPlayers);
      StreamUtil.writeDate(out, startTime);
      out.writeByte(state);
      out.writeShort(addOns);
      out.writeShort(slots);
      out.writeShort(totalEntries);
      // Adds one to match the shift that readFrom undoes, so position -1 is written as 0.
      out.writeShort(position + 1);
      blinds.write(out);
      StreamUtil.writeBoolean(out, lateReg);
      StreamUtil.writeBoolean(out, finished);
      structure.writeTo(out);
    }
  }
}
