/*
 * Placements are ordered field by field, and equals and hashCode use the same six fields, so
 * label, hidden, locked, enabled and dirty take no part in equality. The stream form packs locked,
 * hidden, level, span and lane into one 16-bit word, followed by head, tail and an order byte.
 * Setters for lane, level, head and tail mark the record dirty.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Comparable record of lane, span, level, head and tail amounts and order,
 * with a packed stream form.
 */
public class Placement
    implements Comparable
{

	/**
	 * Defaults to span and level 0, zero head and tail, order 8, not hidden, unlocked and enabled.
	 */
	public Placement(int in_lane)
	{
		this(in_lane, 0, 0, ChipAmount.ZERO, ChipAmount.ZERO, 8);
	}

	public Placement(int in_lane, int in_span, int in_level, ChipAmount in_head, ChipAmount in_tail, int in_order)
	{
		this(in_lane, in_span, in_level, in_head, in_tail, in_order, false, false, true);
	}

	public Placement(int in_lane, int in_span, int in_level, ChipAmount in_head, ChipAmount in_tail, int in_order, boolean in_hidden, boolean in_locked, boolean in_enabled)
	{
		label = null;
		lane = in_lane;
		span = in_span;
		level = in_level;
		head = in_head;
		tail = in_tail;
		order = in_order;
		hidden = in_hidden;
		locked = in_locked;
		enabled = in_enabled;
		dirty = false;
	}

	/**
	 * Unpacks bit 13 as locked, bit 12 as hidden, bits 8-11 as level, 4-7 as span and 0-3 as lane;
	 * for example, 0x2315 gives locked, not hidden, level 3, span 1, lane 5. Enabled is not in the
	 * stream and is set to true.
	 */
	public Placement(DataInputStream in)
		throws IOException
	{
		label = null;
		int node = in.readUnsignedShort();
		locked = (node & 0x2000) != 0;
		hidden = (node & 0x1000) != 0;
		level = (node & 0xf00) >> 8;
		span = (node & 0xf0) >> 4;
		lane = node & 0xf;
		head = new ChipAmount(in);
		tail = new ChipAmount(in);
		order = in.readUnsignedByte();
		enabled = true;
	}

	public int compareTo(Object o)
	{
		Placement p = (Placement)o;
		if(lane < p.lane)
			return -1;
		if(lane > p.lane)
			return 1;
		if(span < p.span)
			return -1;
		if(span > p.span)
			return 1;
		if(level < p.level)
			return -1;
		if(level > p.level)
			return 1;
		// Amounts are compared through ChipAmount helpers, so when two amounts are neither less
		// nor greater, the comparison falls through to the next field.
		if(ChipAmount.isLess(head, p.head))
			return -1;
		if(ChipAmount.isGreater(head, p.head))
			return 1;
		if(ChipAmount.isLess(tail, p.tail))
			return -1;
		if(ChipAmount.isGreater(tail, p.tail))
			return 1;
		if(order < p.order)
			return -1;
		if(order > p.order)
			return 1;
		else
			return 0;
	}

	public boolean equals(Object o)
	{
		return compareTo(o) == 0;
	}

	public ChipAmount getTail()
	{
		return tail;
	}

	public int getLane()
	{
		return lane;
	}

	public int getSpan()
	{
		return span;
	}

	public ChipAmount getHead()
	{
		return head;
	}

	public int getLevel()
	{
		return level;
	}
	public int getOrder()
	{
		return order;
	}

	public int hashCode()
	{
		int hash = 17;
		hash = 37 * hash + lane;
		hash = 37 * hash + span;
		hash = 37 * hash + level;
		hash = 37 * hash + head.hashCode();
		hash = 37 * hash + tail.hashCode();
		hash = 37 * hash + order;
		return hash;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setTail(ChipAmount tail)
	{
		this.tail = tail;
		setDirty(true);
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public void setHead(ChipAmount head)
	{
		this.head = head;
		setDirty(true);
	}

	public void setLane(int lane)
	{
		this.lane = lane;
		setDirty(true);
	}

	public void setLevel(int level)
	{
		this.level = level;
		setDirty(true);
	}

	public String toString()
	{
		// The tail amount is appended as an ante suffix only when it is nonzero.
		String s = PokerFormatter.formatByCode(this, "nnllmmss");
		if(!tail.isZero())
			s = (new StringBuffer(String.valueOf(s))).append(" ante: ").append(tail).toString();
		return s;
	}

	public void write(DataOutputStream out)
		throws IOException
	{
		// Level, span and lane must each fit in 0..15; a larger value spills into neighbouring
		// bits and does not read back the same.
		out.writeShort(((locked ? 1 : 0) << 13) + ((hidden ? 1 : 0) << 12) + (level << 8) + (span << 4) + lane);
		head.writeTo(out);
		tail.writeTo(out);
		out.writeByte(order);
	}

	private String label;
	private int lane;
	private final int span;
	private int level;
	private final int order;
	private final boolean hidden;
	private final boolean locked;
	private boolean enabled;
	private volatile boolean dirty;
	private ChipAmount head;
	private ChipAmount tail;
}
