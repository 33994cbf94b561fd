package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * A zero kind means there is no range: start and end are then null and are neither written nor
 * read.
 */
public class TimeRange {
  
	private final Money kind;
  private final Date start;
  private final Date end;

  public static TimeRange NONE = new TimeRange();

  public TimeRange() {
  	kind = Money.chips;
    start = null;
    end = null;
  }

  /**
   * Must read fields in the same order and under the same zero test as writeTo, or the stream goes
   * out of step.
   */
  public TimeRange(DataInputStream inputStream) throws IOException {
    kind = new Money(inputStream);
    if (!kind.isZero()) {
      start = StreamUtil.readDate(inputStream);
      end = StreamUtil.readDate(inputStream);
    } else {
    	start = null;
    	end = null;
    }
  }

  /**
   * Dates are compared with null-safe checks because a zero kind leaves them null.
   */
  public boolean equals(Object o) {
    if (!(o instanceof TimeRange)) return false;
    TimeRange that = (TimeRange) o;
    if (!this.kind.equals(that.kind)) return false;
    if (!(this.start==null ? that.start==null : this.start.equals(that.start))) return false;
    if (!(this.end==null ? that.end==null : this.end.equals(that.end))) return false;
    return true;
  }

  /**
   * Format this time range in a side-specific way.  Server
   * versions contain full information; client versions mask
   * the details.
   *
   * @param side
   * 	if {@link Side#SERVER} then return the full toString version of this time range.
   * 	Otherwise, mask details.
   * @return
   * 	The versionSpecific formatted time range, or the empty string if there
   * 	is no range present.
   */
  public String format(Side side) {
    if (kind.isZero()) return "";
  	if (side == Side.SERVER) {
      // Example form: start>end=kind, each date in ISO form.
      return DateFormatter.formatIsoDateTime(start)+">"+DateFormatter.formatIsoDateTime(end)+"="+kind;
  	} else {
  		return "*";
  	}
  }

  public Money getKind() {
    return kind;
  }

  public Date getStart() {
    return start;
  }

  public Date getEnd() {
    return end;
  }


  /**
   * The same fields as equals are mixed with 17 and 37, so equal ranges give equal hashes.
   */
  public int hashCode() {
    return 37*(
        37*(
          37*17
          + (kind==null?0:kind.hashCode())) +
          (start == null? 0 : start.hashCode())) +
        (end == null ? 0 : end.hashCode());
  }

  /**
   * Always uses the server form, so toString shows full details even on the client.
   */
  public String toString() {
  	return format(Side.SERVER);
  }
  

  public void writeTo(DataOutputStream outputStream) throws IOException {
    kind.write(outputStream);
    if (!kind.isZero()) {
    	StreamUtil.writeDate(outputStream, start);
    	StreamUtil.writeDate(outputStream, end);
    }
  }
}
