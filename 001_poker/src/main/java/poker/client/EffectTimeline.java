package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A sequence of effects (item lists) played one after the other, used for
 * computing effect durations and the text shown at a given offset.
 */
public class EffectTimeline {

  /**
   * The list of ItemLists that have been added to this
   * effect timeline, in the order received.
   */
  private List entries = new ArrayList();

  /**
   * The start time for this effect timeline.
   */
  private long startTime;

  /**
   * Create an empty instance.
   */
  public EffectTimeline() {
    // Empty timeline. Its start time is still the moment of construction.
    this(null, null, null);
  }

  /**
   * Create an instance from the set of non-null effects.
   * 
   * @param effect1
   *          the first effect or null.
   * @param effect2
   *          the second effect or null.
   * @param effect3
   *          the third effect or null.
   */
  public EffectTimeline(ItemList2 effect1, ItemList2 effect2,
      ItemList2 effect3) {
	
    // Null effects are skipped, so the list never holds null. An entry's getVersion() value is
    // used as its duration in millis throughout.
    if (effect1 != null) {
      entries.add(effect1);
    }

    if (effect2 != null) {
      entries.add(effect2);
    }

    if (effect3 != null) {
      entries.add(effect3);
    }

    startTime = System.currentTimeMillis();
  }

  /**
   * Read a sequence from the specified input stream.
   * 
   * @param in
   *          the stream to read from.
   * @throws IOException
   *           if there is a data format or IO error reading from the data
   *           stream.
   */
  public EffectTimeline(DataInputStream in) throws IOException {
	
    // Format: an unsigned short count, then the entries, then a long start time only when the
    // count is positive. This mirrors writeTo.
    int entryCount = in.readUnsignedShort();

    for (int i = 0; i < entryCount; i++) {
      ItemList2 entry = new ItemList2(in);
      entries.add(entry);
    }

    if (entryCount > 0) {
      startTime = in.readLong();
    } else {
      startTime = 0;
    }
  }

  /**
   * Get the effect at the specified offset, with its message arguments filled
   * in, or null if the offset is past the duration of the sequence.
   */
  public ItemList2 getEffectAt(int offset) {

    ItemList2 item = null;

    // If the offset is too far into this effect timeline, don't try anything.
    int effectDuration = getTotalDuration();

    // An offset at or past the total gives null. So does a negative offset, since no interval
    // below contains it.
    if (offset >= effectDuration) {
      return null;
    }

    // Look for the specified offset within all the effects and return the first
    // effect we find.
    int offsetProbe = 0;

    for (int i = 0; i < entries.size(); i++) {

      ItemList2 probeEntry = getEntry(i);
      int probeDuration = probeEntry.getVersion();

      // Intervals are half-open. With entries 3000 and 2000, offset 4000 falls in the second: 1000
      // in, 1000 left in it, and 1000 left in total.
      if ((offsetProbe <= offset) && (offset < (offsetProbe + probeDuration))) {
        // Returns a new list with the same duration, holding copies of the items with their text
        // formatted.
        item = new ItemList2(probeEntry.getVersion());

        for (int j = 0; j < probeEntry.getItemCount(); j++) {

          TextStyle itemContent = probeEntry.getItem(j);

          // The message arguments are duration remaining (total), duration
          // remaining (current effect), current offset (total), current offset
          // (current effect).
          String durationRemainingMessage1 = null;
          String durationRemainingMessage2 = null;
          String durationOffsetMessage1 = null;
          String durationOffsetMessage2 = null;

          // Integer.MAX_VALUE means indefinite and MAX_VALUE-1 means until the next game. Neither
          // is formatted as a time.
          if (effectDuration == Integer.MAX_VALUE) {
            durationRemainingMessage1 = "indefinite";
          } else if (effectDuration == Integer.MAX_VALUE - 1) {
            durationRemainingMessage1 = "until next game starts";
          } else {
            durationRemainingMessage1 = PokerFormatter.formatDuration(
                effectDuration - offset, true);
          }

          if (probeDuration == Integer.MAX_VALUE) {
            durationRemainingMessage2 = "indefinite";
          } else if (probeDuration == Integer.MAX_VALUE - 1) {
            durationRemainingMessage2 = "until next game starts";
          } else {
            durationRemainingMessage2 = PokerFormatter.formatDuration((offsetProbe
                + probeDuration)
                - offset, true);
          }
          durationOffsetMessage1 = PokerFormatter.formatDuration(offset, true);
          durationOffsetMessage2 = PokerFormatter.formatDuration(offset
              - offsetProbe, true);

          Object[] arguments = {
              durationRemainingMessage1, durationRemainingMessage2,
              durationOffsetMessage1, durationOffsetMessage2
          };

          // The item name is a MessageFormat pattern taking {0} to {3}. Quotes and braces in it
          // follow MessageFormat rules.
          String message = MessageFormat.format(itemContent.getName(),
              arguments);

          item.addItem(new TextStyle(message, itemContent.getFont(),
              itemContent.getColor(), itemContent.getRank()));
        }
        return item;
      }
      offsetProbe += probeDuration;
    }
    return null;
  }

  /**
   * Get the entry at the specified index.
   * 
   * @param i
   *          the position to query.
   * @return the ItemList2 at the specified index.
   */
  public ItemList2 getEntry(int i) {
    return (ItemList2) entries.get(i);
  }

  /**
   * Get the number of effects in this effects set.
   * 
   * @return the entry count.
   */
  public int size() {
    return entries.size();
  }

  /**
   * Return the start time for this effect timeline, as a time in millis since
   * midnight January 1, 1970, or zero if it was read from a stream without
   * entries.
   * 
   * @return the start time of this effect timeline.
   */
  public long getStartTime() {
    return startTime;
  }

  /**
   * Get the total duration of this effect.
   * 
   * @return the total duration, or zero if this sequence is empty.
   */
  public int getTotalDuration() {

    // The first sentinel entry decides the result, and later entries are not added. Entries 3000
    // and 2000 give 5000. An empty timeline gives 0.
    int total = 0;

    for (int i = 0; i < entries.size(); i++) {
      if (getEntry(i).getVersion() == Integer.MAX_VALUE) {
        return Integer.MAX_VALUE;
      }
      if (getEntry(i).getVersion() == Integer.MAX_VALUE - 1) {
        return Integer.MAX_VALUE - 1;
      }
      total += getEntry(i).getVersion();
    }
    return total;
  }

  /**
   * Get whether this effect sequence will last until
   * the next game starts.
   * 
   * @return true if this effect timeline will last until the next game starts.
   */
  public boolean isUntilNextGame() {
    // True only when a MAX_VALUE-1 entry comes before any MAX_VALUE entry.
    return getTotalDuration() == Integer.MAX_VALUE - 1;
  }

  /**
   * Write this sequence to the specified output stream.
   * 
   * @param out
   *          the stream to write to.
   * @throws IOException
   *           if there is a data format or IO error writing to the specified
   *           stream.
   */
  public void writeTo(DataOutputStream out) throws IOException {
    // The count is written as 16 bits, so it must not exceed 65535 to read back correctly.
    out.writeShort(entries.size());

    for (Iterator iter = entries.iterator(); iter.hasNext();) {
      ItemList2 entry = (ItemList2) iter.next();
      entry.writeTo(out);
    }

    // The start time is written only when there are entries. The reader then restores 0 for it.
    if (entries.size() > 0) {
      out.writeLong(startTime);
    }
  }
}
