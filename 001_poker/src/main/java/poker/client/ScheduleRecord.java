/*
 * Holds one schedule entry that is read from and written to a data stream. getDescription builds
 * display text from the stored fields. toString prefixes that text with the table id or with a
 * marker for the two special table ids. getSortKey maps those special ids to one large key.
 * customName stays null until readFields runs.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleRecord implements Cloneable {

  private static final Log log = LogFactory.getLog(ScheduleRecord.class);

  /**
   * Makes a shallow copy via Object.clone; because the class implements Cloneable the catch is not
   * expected to run, and it rethrows as Error if it does.
   */
  public Object clone() {
    Object obj = null;
    try {
      obj = super.clone();
    } catch (CloneNotSupportedException ex) {
      log.error("Unable to clone ScheduleRecord object");
      throw new Error("Unable to clone ScheduleRecord object");
    }
    return obj;
  }

  /**
   * Compares every field except gameType; customName must be non-null, as readFields leaves it.
   */
  public boolean equals(Object obj) {
    if (obj instanceof ScheduleRecord) {
      ScheduleRecord _obj = (ScheduleRecord)obj;
      return seatNumber == _obj.seatNumber &&
      tableId == _obj.tableId &&
      blindAmount == _obj.blindAmount &&
      ante == _obj.ante &&
      bettingStructure == _obj.bettingStructure &&
      customName.equals(_obj.customName);
    }
    return false;
  }

  /**
   * A non-empty customName wins outright. Otherwise the text depends on gameType and
   * bettingStructure, and combinations not listed give an empty string.
   */
  public String getDescription() {
    String value;
    if (customName.length() != 0) {
      value = customName;
    } else {
      value = "";
      // blindAmount and ante are converted from cents when building the stakes text.
      final String stakes = PokerFormatter.formatByCode(
          new Placement(1,
              2,
              bettingStructure,
              ChipAmount.fromCents(blindAmount),
              ChipAmount.fromCents(ante),
              8),
              "S");

      switch (gameType) {
        case 1:
        case 2:
        case 3:
        case 8:
        case 11:
          switch (bettingStructure) {
            case 1:
              value += "Limits " + stakes;
              break;
            case 2:
            case 3:
            case 4:
            case 5:
              value += "Blinds " + stakes;
              break;
          }
          if (ante != 0) {
            value += ", ante " + ante;
          }
          break;
        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
        case 13:
          switch (bettingStructure) {
            case 1:
              value += "Limits " + stakes;
              break;
            case 2:
            case 3:
            case 4:
            case 5:
              // Bring-in is half the blind, floored at 1: blind 5 gives 2, and blind 1 gives 0,
              // which becomes 1.
              int bringIn = blindAmount / 2;
              if (bringIn == 0) bringIn = 1;
              value += "Ante " + ante;
              value += ", bring-in " + bringIn;
              break;
          }
          break;
      }
    }
    return value;
  }

  public long getMillis() { return (long)getSortKey() * 1000L; }

  // Waiting-list and pending entries share a large key so they sort after real tables.
  public int getSortKey() {
    // Both special ids map to 2147483647 - 147483647 = 2000000000, so they sort together after
    // ordinary table ids below that value.
    if (tableId == 1966020) {
      return Integer.MAX_VALUE - 147483647;
    } else if (tableId == 1966019) {
      return Integer.MAX_VALUE - 147483647;
    } else {
      return tableId;
    }
  }

  public int getAnte() { return ante; }

  public int getBlindAmount() { return blindAmount; }

  public int getTableId() { return tableId; }

  public int getSeatNumber() { return seatNumber; }

  public String getSeatName() {
    // 255 stands for no seat; otherwise seat 0 is passed to toRoman as 1.
    if (seatNumber != 255) {
      return StreamUtil.toRoman(seatNumber+1);
    } else {
      return "";
    }
  }

  public boolean isWaitlisted() {
    return tableId == 1966020;
  }

  public boolean isPending() {
    return tableId == 1966019;
  }

  /**
   * Reads three unsigned bytes (0-255), three ints, then a modified UTF-8 string; writeFields must
   * use the same order.
   */
  public void readFields(DataInputStream in) throws IOException {
    gameType = in.readUnsignedByte();
    bettingStructure = in.readUnsignedByte();
    seatNumber = in.readUnsignedByte();
    tableId = in.readInt();
    blindAmount = in.readInt();
    ante = in.readInt();
    customName = in.readUTF();
  }

  public void setSeatNumber(int seatNumber) {
    this.seatNumber = seatNumber;
  }

  public String toString() {
    if (isWaitlisted()) {
      return "#:" + getDescription();
    } else if (isPending()) {
      return "?:" + getDescription();
    } else {
      return getTableId()+":"+getDescription();
    }
  }

  public void writeFields(DataOutputStream out) throws IOException {
    // writeByte keeps only the low 8 bits, so values above 255 do not round-trip.
    out.writeByte(gameType);
    out.writeByte(bettingStructure);
    out.writeByte(seatNumber);
    out.writeInt(tableId);
    out.writeInt(blindAmount);
    out.writeInt(ante);
    out.writeUTF(customName);
  }

  private int gameType;
  private int bettingStructure;
  private int seatNumber;
  private int tableId;
  private int blindAmount;
  private int ante;
  private String customName;
}
