/*
 * Holds ten Seat objects for one table layout. They are addressed directly by array position or
 * through SeatMap, which turns a slot into a position using the group's base. Scale and enabled
 * state are pushed to every seat, and the index is forwarded to the owning TablePanel.
 */
package poker.client;

/**
 * A group of seat slots sharing one scale, base and owner.
 */
public class SlotGroup {

	/**
	 * The scale
	 */
	private int scale;

	/**
	 * The base used to map slots to positions
	 */
	private int base;

	/**
	 * The index of this group
	 */
	private int index;

	/**
	 * The seats of this group
	 */
	private Seat[] slots = null;

	private TablePanel owner = null;

	private Integer order = null;
	/**
	 * The title
	 */
	private String title = null;

	/**
	 * The caption
	 */
	private String caption = null;

	/**
	 * Creates a group with the given base.
	 */
	public SlotGroup(int base) {
		this.base = base;
		// Always ten entries, all initially null; setScale and setSlotsEnabled call every entry,
		// so all ten must be filled first.
		slots = new Seat[10];
	}

	public Integer getOrder() {
		return order;
	}

	public String getTitle() {
		return title;
	}

	public int getScale() {
		return scale;
	}

	public int getBase() {
		return base;
	}

	public String getCaption() {
		return caption;
	}

	public Seat getMappedSlot(int slot) {
		// Any position SeatMap returns outside 0..9 yields null instead of an exception.
		int index = SeatMap.getSeatPositionAsInt(base, slot);
		if (index >= 0 && index < slots.length) {
			return slots[index];
		} else {
			return null;
		}
	}

	public Seat getSlot(int index) {
		if (index >= 0 && index < slots.length) {
			return slots[index];
		} else {
			return null;
		}
	}

	public TablePanel getOwner() {
		return owner;
	}

	/**
	 * Sets the order of this group.
	 * 
	 * @param order the order
	 */
	public void setOrder(Integer order) {
		this.order = order;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title the title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets the scale and passes it to every seat of this group.
	 * 
	 * @param scale the scale
	 */
	public void setScale(int scale) {
		this.scale = scale;
		for (int i = 0; i < slots.length; i++) {
			// Each seat receives the scale through setPosition.
			slots[i].setPosition(this.scale);
		}
	}

	public void setIndex(int index) {
		this.index = index;
		// The owner must be set first, because the index is forwarded to it.
		owner.setSlotIndex(this.index);
	}

	public void setBase(int base) {
		// Values of 1 or less are ignored and the previous base is kept.
		if (base > 1)
			this.base = base;
	}

	/**
	 * Sets the caption associated with this slot group.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setSlotsEnabled(boolean flag) {
		for (int i = 0; i < slots.length; i++) {
			slots[i].setButtonEnabled(flag);
		}
	}

	public void setMappedSlot(int slot, Seat seat) {
		// Slot -1 is ignored, and a mapped position outside 0..9 is dropped without error.
		if (slot == -1)
			return;
		int index = SeatMap.getSeatPositionAsInt(base, slot);
		if (index >= 0 && index < slots.length) {
			slots[index] = seat;
		} else {
			return;

		}

	}

	public void setSlot(int position, Seat seat) {
		// A position with no seat id under the current base marks the seat with status -1; this
		// happens even when the position is out of range and the seat is not stored.
		if (SeatMap.getSeatId(getBase(), position) == -1) {
			seat.setStatus(-1);
		}
		// Stores by raw position without going through SeatMap.
		if (position >= 0 && position < slots.length) {
			slots[position] = seat;
		} else {
			return;
		}

	}

	public void setOwner(TablePanel owner) {
		this.owner = owner;
	}

}
