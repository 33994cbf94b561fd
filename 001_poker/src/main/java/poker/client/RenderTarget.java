/*
 * Base class for a table view that receives protocol messages through dispatch and turns each one
 * into a call on a hook that subclasses implement. The message kind is taken from size(). Some
 * kinds are consumed or passed on outright; the rest are cast to their event class and forwarded.
 * The class also keeps public view state, such as layer, flags and the seat array. updateSlots
 * keeps the seat array in step with seat lists, and the slot events patch entries in place. A
 * suspended flag, set by kind 1120 and cleared by 1121, stops handled messages from being reported
 * as consumed.
 */
package poker.client;

import java.util.Hashtable;

public abstract class RenderTarget {
	
	public int offsetX = 0;
	public int offsetY = 0;
	public int width = 0;
	public int height = 0;
	public int depth = 0;
	
	/**
	 * -1 means no layer is assigned, which keeps isOwner false until configure or setLayer sets a
	 * value of 0 or more.
	 */
	public int layer = -1;
	
	public int zOrder = 0;
	
	public int marginX = 0;
	public int marginY = 0;
	
	public ActionSequence region = null;
	public PlayerFlags palette = null;
	
	public boolean visible = false;
	public boolean dirty = false;
	public boolean inverted = false;
	public boolean bold = false;
	public boolean batched = false;
	
	public boolean grouped = false;
	
	public boolean active = false;
	/**
	 * Keep track of the seat slots.
	 */
	public SeatInfo2[] slots = null;
	public int activeSlot = -1;
	
	/**
	 * While this is true, dispatch still runs the handlers but reports the messages as not
	 * consumed.
	 */
	public boolean suspended = false;
	
	public boolean locked = false;
	
	/**
	 * Handles a message.
	 * 
	 * @param message The message
	 * 
	 * @return true if the message was consumed
	 */
	public boolean dispatch(final SerialObject message) {
		// size() serves as the message kind code here.
		switch (message.size()) {
		// These three kinds are consumed without any handler call.
		case 1103:
			return true;
		case 1108:
			return true;
		case 1115:
			return true;
		case 1120:
			/* Handled messages are no longer consumed until 1121 arrives. */
			suspended = true;
			return false;
		// Ends the suspension, resets the view state, and is itself consumed.
		case 1121:
			suspended = false;
			resetState();
			return true;
		// These kinds are passed on as not consumed, with no handler call.
		case 1135:
			return false;
		case 1201:
			return false;
		case 1208:
			return false;
		case 1209:
			return false;
		case 2001:
			return false;
		default:
			// Each case below casts the message to the event class expected for its code; a
			// message of another class throws ClassCastException.
			switch (message.size()) {
			case 1101: {
				final SeatActionEvent event = (SeatActionEvent) message;
				drawImage(event.action, event.value, event.amount, event.ante, event.seat);
				break;
			}
			case 1102: {
				final DrawTrianglesEvent event = (DrawTrianglesEvent) message;
				drawTriangles(event.vertexIndices1, event.textures1, event.vertexIndices2, event.textures2,
						event.vertexIndices3, event.textures3);
				break;
			}
			case 1104:
				setTexture(((BindTextureEvent) message).texture);
				break;
			case 1105:
				unsetTexture(((TableStateEvent) message).rake);
				break;
			case 1106:
				setPotCount();
				break;
			case 1107: {
				final PocketCardsEvent event = (PocketCardsEvent) message;
				applyFilter(event.clear, event.card);
				break;
			}
			case 1109:
				removeShape(((DealEvent) message).cards);
				break;
			case 1110:
				endBatch();
				break;
			case 1111: {
				final BetEvent event = (BetEvent) message;
				bindTexture(event.seat, event.amount, event.potAmount, event.ante);
				break;
			}
			case 1112: {
				final CardEvent event = (CardEvent) message;
				placeShape(event.seat, event.cards, event.handType, event.handValue, event.shown);
				break;
			}
			case 1113:
				setMode(((SetTextureEvent) message).texture);
				break;
			case 1114:
				drawShape(((PrivateDealEvent) message).cards);
				break;
			case 1116:
				clearShape(((ClearCardPointerEvent) message).cards);
				break;
			case 1117: {
				final SeatsEvent event = (SeatsEvent) message;
				// startBatch, which does nothing unless overridden, always runs before the seats
				// are applied.
				startBatch();
				updateSlots(event.seats);
				break;
			}
			case 1118: {
				final FillRowEvent event = (FillRowEvent) message;
				fillRow(event.pixels, event.destination);
				break;
			}
			case 1119: {
				final WinnersEvent event = (WinnersEvent) message;
				drawSprites(event.seats, event.hands, event.flags);
				break;
			}
			case 1122: {
				final SlotDisconnectEvent event = (SlotDisconnectEvent) message;
				final SeatInfo2[] currentSlots = getSlots();
				// Nothing happens if no seat array exists yet or that seat is empty. Otherwise the
				// stored seat is changed in place and redrawn through setSeatState.
				if (currentSlots != null && currentSlots[event.seatNumber] != null) {
					currentSlots[event.seatNumber].connected = false;
					setSeatState(currentSlots[event.seatNumber]);
				}
				break;
			}
			case 1123: {
				final SlotSitOutEvent event = (SlotSitOutEvent) message;
				final SeatInfo2[] currentSlots = getSlots();
				if (currentSlots != null && currentSlots[event.seatNumber] != null) {
					currentSlots[event.seatNumber].sitOut = event.sitOut;
					setSeatState(currentSlots[event.seatNumber]);
				}
				break;
			}
			case 1124: {
				final SlotFlagEvent event = (SlotFlagEvent) message;
				final SeatInfo2[] currentSlots = getSlots();
				if (currentSlots != null && currentSlots[event.seatNumber] != null) {
					currentSlots[event.seatNumber].flag = event.flagged;
					setSeatState(currentSlots[event.seatNumber]);
				}
				break;
			}
			case 1126: {
				final TextureAssignEvent event = (TextureAssignEvent) message;
				bindTexture(event.index, event.texture);
				break;
			}
			case 1127: {
				final WinEvent event = (WinEvent) message;
				drawTriangles(event.winnerSeats, event.winAmounts, event.winType);
				break;
			}
			// Counted as handled, so it is consumed unless suspended.
			case 1128:
				break;
			case 1129: {
				final SetOffsetEvent event = (SetOffsetEvent) message;
				drawBounds(event.offsetX, event.offsetY);
				break;
			}
			case 1131: {
				final DrawLineEvent event = (DrawLineEvent) message;
				drawLine(event.x, event.y, event.length, event.vertical);
				break;
			}
			case 1133:
				getSeat(((SeatLeaveEvent) message).seatNumber);
				break;
			case 1136:
				clearTexture(((ClearTextureEvent) message).texture);
				break;
			case 1141:
				// Calls the abstract size hook, not the message's size.
				size();
				break;
			case 1142:
				setZOrder(((ZOrderEvent) message).zOrder);
				break;
			case 1143:
				setBrush(((TournamentStatsEvent) message).table);
				break;
			case 1202:
				setSeatState(((SlotEvent) message).slotInfo);
				break;
			case 1205:
				loadProperties(((GameStartEvent) message).properties);
				break;
			case 1207:
				setLabel(((LabelEvent) message).label);
				break;
			case 1212: {
				final ConfigureEvent event = (ConfigureEvent) message;
				configure(event.layer, event.palette, event.visible, event.inverted, event.bold, event.dirty);
				break;
			}
			default:
				// Unknown codes are never consumed, whatever the suspended state.
				return false;
			}
			// Example: a 1104 message returns true normally, but false between a 1120 and a 1121.
			return !suspended;
		}
	}
	
	public boolean getMaxTypeId() {
		// Returns batched, which updateSlots sets on any multi-seat update and nothing here
		// clears.
		return batched;
	}
	
	public boolean isOwner() {
		return layer >= 0;
	}
	
	public abstract void setPotCount();
	public abstract void fillRow(final int[] pixels, final int dest);
	
	public abstract void drawBounds(final int x, final int y);
	
	public abstract void bindTexture(final int imageIndex, final ChipAmount from, final ChipAmount to, final boolean colorMask);
	
	public abstract void drawLine(final int x, final int y, final int length, final boolean vertical);
	
	public abstract void drawImage(final PlayerAction image, final int slot, final ChipAmount texture, final boolean clip,
			final int mode);
	
	public abstract void placeShape(final int cardColumn, final Hand cards, final int clipMode,
			final int frames, final boolean center);
	
	public abstract void drawShape(final Hand cards);
	public abstract void clearShape(final Hand cards);
	public abstract void removeShape(final Hand cards);
	
	public abstract void size();
	
	public abstract void drawSprites(final int[] spriteIndexes, final Card[] cards, final int flags);
	
	public abstract void loadProperties(final Hashtable properties);
	
	public abstract void setMode(final int texture);
	public abstract void unsetTexture(final ChipAmount texture);
	public abstract void clearTexture(final ChipAmount texture);
	public abstract void bindTexture(final int index, final ChipAmount texture);
	
	public abstract void resetState();
	
	public abstract void setLabel(final String label);

	public void startBatch() {
	}

	public abstract void endBatch();
	
	public void setZOrder(final int zOrder) {
		this.zOrder = zOrder;
	}
		
	public abstract void getSeat(final int seatNumber);
	
	public abstract void setSeatState(final SeatInfo2 slot);
		
	/**
	 * Update the seats. If there is only one element, only the corresponding
	 * SeatInfo object will be represented, else all.
	 * 
	 * @param seats
	 *            The seats to update
	 */
	public void updateSlots(final SeatInfo2[] seats) {
		/* A single seat update is ignored until the slot array exists. */
		if (seats.length == 1 && slots == null) {
			return;
		}
		// Allocates the array only on first use, sized to this update's length; later calls reuse
		// it whatever their length.
		final SeatInfo2[] currentSlots = ensureSlots(seats.length);
		// More than one element is treated as the full seat list, indexed by position.
		if (seats.length > 1) {
			// It's a seat update
			grouped = true;
			batched = true;
			
			/*
			 * grouped stays set only if every seat is occupied.
			 */
			for (int i = 0; i < seats.length; i++) {
				// Example: for [A with status 2, null, B with status 0], A is shown in slot 0. Any
				// old seat in slot 1 is removed through getSeat. B's seat is removed and slot 2
				// cleared, and grouped ends false.
				if (seats[i] != null) {
					if (seats[i].status != 0) {
						setSeatState(seats[i]);
						currentSlots[i] = seats[i];
					} else {
						// Status 0 counts as an empty seat: getSeat is called with its number and
						// the slot is cleared.
						getSeat(seats[i].seatNo);
						currentSlots[i] = null;
						
						/* Empty seat, so not grouped */
						grouped = false;
					}
				} else {
					
					/* Seat is null, not grouped */
					grouped = false;
					if (currentSlots[i] != null) {
						getSeat(currentSlots[i].seatNo);
						currentSlots[i] = null;
					}
				}
				
			}
		} else {
			// Single slot
			final SeatInfo2 seat = seats[0];
			if (seat != null) {
				if (seat.status != 0) {
					setSeatState(seat);
					// seatNo must be below the array length fixed at allocation.
					currentSlots[seat.seatNo] = seat;
				} else {
					getSeat(seat.seatNo);
					currentSlots[seat.seatNo] = null;
					
					/* Empty seat, so not grouped */
					grouped = false;
				}
			}
		}
	}
	
	public void storeRegion(final ActionSequence region) {
		this.region = region;
	}
	
	public abstract void applyFilter(final boolean check, final Card cardId);

	public abstract void drawTriangles(final int[] triangleVertex1Indexes, final ChipAmount[] triangleTextures1,
			final int[] triangleVertex2Indexes, final ChipAmount[] triangleTextures2, 
			final int[] triangleVertex3Indexes, final ChipAmount[] triangleTextures3);
	
	public abstract void setTexture(final ChipAmount texture);
	public abstract void drawTriangles(final int[] ids, final ChipAmount[] textures, final int flags);
	
	public boolean isVisible() {
		return visible;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public boolean isInverted() {
		return inverted;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public PlayerFlags getPalette() {
		return palette;
	}
	
	public boolean isBold() {
		return bold;
	}
	
	public void setInverted(final boolean inverted) {
		this.inverted = inverted;
	}
	
	public void setVisible(final boolean visible) {
		this.visible = visible;
	}
	
	public void setDirty(final boolean dirty) {
		this.dirty = dirty;
	}
	
	public void setLayer(final int layer) {
		this.layer = layer;
	}
	
	public void setBold(final boolean bold) {
		this.bold = bold;
	}
	
	public void setPalette(final PlayerFlags palette) {
		this.palette = palette;
	}
	
	public void setRegion(final ActionSequence region) {
		// region must not be null, since equals is called on it. The value is stored only when it
		// differs from the current one, and the store goes through storeRegion so an override sees
		// each change.
		if (!region.equals(getRegion())) {
			storeRegion(region);
		}
	}
	
	public ActionSequence getRegion() {
		return region;
	}

	public int getCount() {
		// Returns zOrder, the value set by setZOrder and by message 1142.
		return zOrder;
	}

	public int getLayer() {
		return layer;
	}
	
	public void configure(final int layer, final PlayerFlags palette, final boolean visible, final boolean inverted,
			final boolean bold, final boolean dirty) {
		// The first five values go through their setters, so overrides of those setters run;
		// palette is assigned directly.
		setLayer(layer);
		setVisible(visible);
		setInverted(inverted);
		setBold(bold);
		setDirty(dirty);
		this.palette = palette;
	}

	public SeatInfo2[] getSlots() {
		return slots;
	}
	
	public abstract void count();
	
	public abstract void setBrush(final TournamentStats table);
	
	public SeatInfo2[] ensureSlots(final int length) {
		// An existing array is returned as is, even when length differs.
		if (slots == null) {
			slots = new SeatInfo2[length];
		}
		return slots;
	}

}
