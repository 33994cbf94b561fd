/*
 * Holds a tournament view snapshot or update and reads and writes it on a binary stream in one
 * fixed field order. readFrom and writeTo must stay mirror images: header fields, then the player,
 * schedule and prize lists, the rounding header, purchases, the extra amount and the finished
 * flag. Each list is sent as a 16-bit count followed by its entries. In an update (event type 1),
 * a list that has not changed is sent as count -1 with no entries, and the changed flags record
 * which lists an update carried.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** This class/object is used to marshall view tournament event messages between client and server.
 *  This object is used for "initial" view of tournament, and for updates.
 *  
 */
public class ViewTournamentEvent extends EventFactory implements Marker {

   /**
    * 0 prints as an initial view and any other value as an update; only 1 turns on the
    * unchanged-list marker in writeTo and the changed flags in readFrom.
    */
   private int eventType;
   private int tournamentId;
   private int flags;
   private String name = "";
   private Date startDate;
   private Date endDate;
   /**
    * Set only by readFrom; true means an update carried that list. The flags stay false for an
    * initial view even when its lists arrive.
    */
   private boolean playersChanged = false;
   private boolean schedulesChanged = false;
   private boolean prizesChanged = false;
   private boolean purchasesChanged = false;
   private List players = null;  // List of ActionRecord.
   private List schedules = null;  // List of ScheduleRecord.
   private List prizes = null;  // List of ActionSequence2.
   private List purchases = null;
   private ChipRounding header = null;
   private Money extra = null;
   private boolean finished = false;
   
   /**
    * All four lists start empty, so callers can fill a new event and write it with zero counts.
    */
   public ViewTournamentEvent() {
      players = new ArrayList();
      schedules = new ArrayList();
      prizes = new ArrayList();
      purchases = new ArrayList();
   }

	/** getName method.
	 * @return name
	 */
   public String getName() {
      return name;
   }

	/** getEventId methd
	 * @return the event id.
	 */
   public int count() {
      // Returns the same constant for every instance, independent of anything read from the
      // stream.
      return 314533;
   }

   /** getEventType method.
    * @return eventType.
    */ 
   public int getEventType() {
      return eventType;
   }

	/** getEndDate method.
	 * @return endDate.
	 */
   public Date getEndDate() {
      return endDate;
   }

   /**
    * @return List of ActionRecord
    */
   public List getPlayers() {
      // Returns the live list, not a copy, so changes made by callers alter what writeTo sends.
      return players;
   }

   /** getPrizes method.
    * @return List of ActionSequence2.
    */
   public List getPrizes() {
      return prizes;
   }

	/** getExtra method.
	 * @return extra.
	 */
   public Money getExtra() {
      return extra;
   }

	/** getHeader method.
	 * @return header.
	 */
   public ChipRounding getHeader() {
      return header;
   }

	/** getPurchases method.
	 * @return purchases.
	 */
   public List getPurchases() {
      return purchases;
   }

	/** getSchedules method.
	 * @return schedules.
	 */
   public List getSchedules() {
      return schedules;
   }

	/** getStartDate method.
	 * @return startDate.
	 */
   public Date getStartDate() {
      return startDate;
   }

	/** getFlags method.
	 * @return flags.
	 */
   public int getFlags() {
      return flags;
   }

	/** getTournamentId method.
	 * @return tournamentId.
	 */
   public int getTournamentId() {
      return tournamentId;
   }

   /** isFinished method.
    * @return finished.
    */
   public boolean isFinished() {
      return finished;
   }
   
   /** isPlayersChanged method.
    * @return playersChanged.
    */
   public boolean isPlayersChanged() {
      return playersChanged;
   }
   
   /** isPrizesChanged method.
    * @return prizesChanged.
    */
   public boolean isPrizesChanged() {
      return prizesChanged;
   }
   
   /** isPurchasesChanged method.
    * @return purchasesChanged.
    */   
   public boolean isPurchasesChanged() {
      return purchasesChanged;
   }
   
   /** isSchedulesChanged method.
    * @return schedulesChanged.
    */
   public boolean isSchedulesChanged() {
      return schedulesChanged;
   }
   
   public void readFrom(final DataInputStream in) throws IOException {
      // Type and flags arrive as unsigned bytes (0 to 255); writeTo writes only their low 8 bits.
      eventType = in.readUnsignedByte();
      tournamentId = in.readInt();
      flags = in.readUnsignedByte();
      name = StreamUtil.readNullableString(in);
      startDate = StreamUtil.readDate(in);
      endDate = StreamUtil.readDate(in);
      // Players, schedules and prizes get new lists here; purchases is not reset, so records read
      // below are appended to the list already held.
      players = new ArrayList();
      schedules = new ArrayList();
      prizes = new ArrayList();

      // A count of -1 means the list was not sent; any other value is read as that many entries.
      // Example: for an update with count 3, three ActionRecords are read and playersChanged
      // becomes true; with -1 nothing is read and the list stays empty.
      short length = in.readShort();
      if (length != -1) {
         playersChanged = eventType == 1;
         for (int i = 0; i < length; i++) {
            ActionRecord rec = new ActionRecord();
            rec.readFrom(in);
            players.add(rec);
         }
      } else {
         playersChanged = false;
      }

      length = in.readShort();
      if (length != -1) {
         schedulesChanged = eventType == 1;
         for (int i = 0; i < length; i++) {
            ScheduleRecord rec = new ScheduleRecord();
            rec.readFields(in);
            schedules.add(rec);
         }
      } else {
         schedulesChanged = false;
      }

      length = in.readShort();
      if (length != -1) {
         prizesChanged = eventType == 1;
         for (int i = 0; i < length; i++) {
            ActionSequence2 amount = new ActionSequence2();
            amount.readFrom(in);
            prizes.add(amount);
         }
      } else {
         prizesChanged = false;
      }

      // The rounding header sits between prizes and purchases, so it must be read at the same
      // point where writeTo writes it.
      header = ChipRounding.read(in);

      length = in.readShort();
      if (length != -1) {
         purchasesChanged = eventType == 1;
         for (int i = 0; i < length; i++) {
            ClientSettings2 rec = new ClientSettings2(in);
            purchases.add(rec);
         }
      } else {
         purchasesChanged = false;
      }
      
      extra = new Money(in);
      
      finished = StreamUtil.readBoolean(in);
   }

	/** toString
	 * @return String representation of this object. 
	 */
   public String toString() {
      // Event type 0 shows every count. Any other type shows only the sections flagged as changed,
      // so an update with no changed sections prints just the UPDATE label.
      if (eventType == 0) {
         return "ViewTournamentEvent( INITIAL "
            + " Player rows: " + players.size()
            + ", schedules: " + schedules.size()
            + ", prize count: " + prizes.size()
            + " )";
      } else {
         String s = "ViewTournamentEvent( UPDATE ";
         if (playersChanged) {
            s += ", Players: " + players.size();
         }
         if (schedulesChanged) {
            s += ", Schedule rows: " + schedules.size();
         }
         if (prizesChanged) {
            s += ", Prize count: " + prizes.size();
         }
         if (purchasesChanged) {
            s += ", Purchase count: " + purchases.size();
         }
         s += " )";
         return s;
      }
   }
   
   public void writeTo(final DataOutputStream out) throws IOException {
      out.writeByte(eventType);
      out.writeInt(tournamentId);
      out.writeByte(flags);
      StreamUtil.writeNullableString(out, name);
      StreamUtil.writeDate(out, startDate);
      StreamUtil.writeDate(out, endDate);
      // In an update, a list that has not changed is sent as -1 alone; an initial view always
      // sends the full list whatever the flag says. The count is a 16-bit short, so only sizes up
      // to 32767 read back unchanged, and -1 is reserved.
      if (!playersChanged && eventType == 1) {
          out.writeShort(-1);
      } else {
         out.writeShort(players.size());
         Iterator iter = players.iterator();
         while (iter.hasNext()) {
            ActionRecord rec = (ActionRecord)iter.next();
            rec.writeTo(out);
         }
      }
      if (!schedulesChanged && eventType == 1) {
          out.writeShort(-1);
      } else {
         out.writeShort(schedules.size());
         Iterator iter = schedules.iterator();
         while (iter.hasNext()) {
            ScheduleRecord rec = (ScheduleRecord)iter.next();
            rec.writeFields(out);
         }
      }
      if (!prizesChanged && eventType == 1) {
          out.writeShort(-1);
      } else {
         out.writeShort(prizes.size());
         Iterator iter = prizes.iterator();
         while (iter.hasNext()) {
            ActionSequence2 o = (ActionSequence2)iter.next();
            o.writeTo(out);
         }
      }
      // header and extra are written without a null check, so both must be set before writeTo is
      // called, as readFrom does; on a new event both are null.
      header.writeEntry(out);
      if (!purchasesChanged && eventType == 1) {
          out.writeShort(-1);
      } else {
         out.writeShort(purchases.size());
         Iterator iter = purchases.iterator();
         while (iter.hasNext()) {
            ClientSettings2 rec = (ClientSettings2)iter.next();
            rec.writeTo(out);
         }
      }
      extra.write(out);
      StreamUtil.writeBoolean(out, finished);
   }
}
