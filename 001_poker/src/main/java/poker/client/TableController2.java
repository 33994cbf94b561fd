/*
 * Keeps a TableState of seats and its PotSet in step with game events. Methods take seat numbers,
 * actions, cards and chip amounts, and update seat flags, cards, bets and pots. Inherited fields
 * hold shared state: layer is a seat that is treated apart when cards are dealt, activeSlot is the
 * highlighted seat, offsetX is a counter tied to pot changes, and suspended and locked are flags.
 * endBatch returns the table to a cleared state, and startBatch and count both start with it. Most
 * bulk loops skip seats that are null or have status -1, 0 or 1.
 */
package poker.client;

import java.util.Hashtable;

public class TableController2 extends RenderTarget {

	public TableState seats = null;

	/**
	 * Bit flags read by resetState and cleared by drawBounds.
	 */
	public final BitFlagSet eventQueue = new BitFlagSet();

	public TableController2() {
		// The default is ten slots with a new PokerFormatter.
		this(10, new PokerFormatter());
	}

	public TableController2(final int numSlots, final PokerFormatter formatter) {
		this.seats = new TableState(numSlots);
		this.seats.setPotSet(new PotSet(numSlots, 2, formatter));
	}

	/**
	 * After endBatch, sets the inherited fields to false, null, zero or -1, so no seat is active
	 * or layered.
	 */
	public void count() {
		endBatch();
		this.suspended = false;
		this.slots = null;
		this.activeSlot = -1;
		this.offsetX = 0;
		this.offsetY = 0;
		this.width = 0;
		this.palette = null;
		this.region = null;
		this.layer = -1;
		this.visible = false;
		this.batched = false;
	}

	/**
	 * Sets the seat at index to status 0, which makes isSeatInactive skip it, and stores it back.
	 * If that seat was the layer seat, layer becomes -1. A missing seat is ignored.
	 */
	public void getSeat(final int index) {
		final Seat seat = getSeats().get(index);
		if (seat == null) {
			return;
		}
		if (getLayer() == index) {
			setLayer(-1);
		}
		seat.setStatus(0);
		getSeats().put(index, seat);
	}

	public TableState getSeats() {
		return this.seats;
	}

	public BitFlagSet getEventQueue() {
		return this.eventQueue;
	}

	public void drawImage(final PlayerAction action, final int txId, final ChipAmount ante, final boolean isAnte, final int slot) {
		Seat seat = getSeats().get(slot);
		// Case 1 marks the seat connected and then falls through into cases 2 and 12, so it also
		// gets their card handling.
		switch (action.getActionId()) {
		case 1:
			if(seat!=null){
				seat.setConnected(true);
			}
		case 2:
		case 12:
			if (slot == getLayer()) {
				setVisible(false);
			}
			if(seat!=null){
				if (seat.getCardQueue() != null) {
			   		seat.updateRank();
					// For action 2 the queued cards become the visible cards. For 1 and 12 an
					// empty Hand is shown. Either way the queue is emptied.
					if(action.getActionId()==2){
						seat.setVisibleCards(seat.getCardQueue());
					}else{
						seat.setVisibleCards(new Hand());
					}
					seat.getCardQueue().clear();
				}
				seat.setInactive(false);
			}
			break;
		default:
			break;
		}
		if(seat!=null){
			seat.setHighlighted(false);
			seat.setHand(txId, action);
			if (!suspended) {
				// startTimeout gets true only for action id 16, and is not called while suspended.
				seat.startTimeout(action.getActionId() == 16);
			}
		}
		// The extra amount and a non-NONE ante go to the pot even when the seat is missing.
		if (action.hasExtraAmount()) {
			getSeats().getPotSet().addPot(action.getExtraAmount());
		}
		if (!ante.equals(ChipAmount.NONE)) {
			getSeats().getPotSet().addPot(ante, isAnte);
		}
	}

	/**
	 * Gives a card to the layer seat and makes it visible. A true singleTurnCard first clears the
	 * seat's cards. The seat becomes inactive unless its button is pressed.
	 */
	public void applyFilter(final boolean singleTurnCard, final Card card) {
		final Seat seat = getSeats().get(getLayer());
		if (seat == null) {
			return;
		}
		setVisible(true);
		if (singleTurnCard) {
			// clear + add
			seat.clearCards();
		}
		seat.addCard(card);
		if (!seat.isButtonPressed()) {
			seat.setInactive(true);
		}
	}

	/**
	 * Restarts each seat's timeout with false and highlights activeSlot again. Then, if layer is
	 * set and the bit for the dealer seat index is on, each queued card of the layer seat whose
	 * index bit is set is turned face down with status 2. For example, bits {1} on a three-card
	 * queue turn only the second card.
	 */
	public void resetState() {
		for (int i = 0; i < this.getSeats().size(); i++) {
			final Seat s = this.getSeats().get(i);
			if (s != null) {
				s.startTimeout(false);
				if (i == this.activeSlot) {
					s.setHighlighted(true);
				}
			}
		}
		if ((this.layer >= 0) && this.eventQueue.isFlagSet(this.getSeats().getDealerSeat())) {
			final Seat seat = this.getSeats().get(this.layer);
			if (seat == null) {
				return;
			}
			final Hand list = seat.getCardQueue();
			if (list == null) {
				return;
			}
			for (int i = 0, s = list.size(); i < s; i++) {
				if (this.eventQueue.isFlagSet(i)) {
					final Card ca = list.get(i);
					ca.setFaceDown(true);
					ca.setStatus(2);
				}
			}
		}
	}

	/**
	 * Calls setDealer(true) on each listed seat from the three seat arrays, skipping inactive
	 * seats.
	 */
	public void drawTriangles(final int txIds[], final ChipAmount chipAmounts[], final int timeoutSeats[], final ChipAmount timeoutWinnings[], final int inactiveHands[],
			final ChipAmount inactiveWinnings[]) {

		for (int i = 0, s = txIds.length; i < s; i++) {
			final Seat seat = this.getSeats().get(txIds[i]);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setDealer(true);
		}

		for (int i = 0, s = timeoutSeats.length; i < s; i++) {
			final Seat seat = this.getSeats().get(timeoutSeats[i]);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setDealer(true);
		}

		for (int i = 0, s = inactiveHands.length; i < s; i++) {
			final Seat seat = getSeats().get(inactiveHands[i]);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setDealer(true);
		}

	}

	/**
	 * A non-zero bet goes into the pot and the bet of every active seat is cleared. offsetX drops
	 * by one only while it is zero or above, so 0 becomes -1 and then stays there.
	 */
	public void setTexture(final ChipAmount bet) {
		if (bet.isZero()) {
			return;
		}
		this.getSeats().getPotSet().addPot(bet);

		for (int i = 0, s = this.getSeats().size(); i < s; i++) {
			final Seat seat = this.getSeats().get(i);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setChips(0, ChipAmount.ZERO); // Clear bet amount;
		}

		if (this.offsetX >= 0) {
			this.offsetX--;
		}
	}

	public void unsetTexture(final ChipAmount winAmount) {
		if (winAmount.isZero()) {
			return;
		}
		this.getSeats().getPotSet().removePot(winAmount);
		this.getSeats().getPotSet().addPot(winAmount.negate());
	}

	/**
	 * The small blind seat is stored as the dealer seat, and resetState uses that number as a bit
	 * index into eventQueue.
	 */
	public void drawLine(final int activeSlot, final int buttonSeat, final int smallBlindSeat, final boolean trimLeft) {
		this.getSeats().setActiveSeat(activeSlot);
		this.getSeats().setButtonSeat(buttonSeat);
		this.getSeats().setDealerSeat(smallBlindSeat);
		this.getSeats().setShowdown(trimLeft);
	}

	public void setPotCount() {
		final PotSet puc = this.getSeats().getPotSet();
		puc.setPotCount(puc.getPotCount() + 1);
		// offsetX rises in step with the pot count, and setTexture lowers it again.
		this.offsetX++;
	}

	/**
	 * Builds one Hand holding the same Card object nCards times. Every listed seat except the
	 * layer seat gets that set in place of its cards; the layer seat is only marked inactive.
	 */
	public void fillRow(final int txId[], final int nCards) {
		final Hand templates = new Hand(nCards);
		final Card e = new Card(0, 0, 3, false, true, false);
		for (int i = 0; i < nCards; i++) {
			templates.add(e);
		}
		for (int i = 0; i < txId.length; i++) {
			final Seat seat = getSeats().get(txId[i]);
			if (seat == null) {
				continue;
			}
			if (txId[i] == this.layer) {
				seat.setInactive(true);
			} else {
				seat.clearCards();
				seat.addCards(templates.toArray());
			}
		}
	}

	/**
	 * list[i] pairs with txId[i], so list must be at least as long as txId. A singleTurnCard of 0
	 * replaces a seat's cards, and any other value appends.
	 */
	public void drawSprites(final int txId[], final Card list[], final int singleTurnCard) {
		for (int i = 0; i < txId.length; i++) {
			final Seat seat = getSeats().get(txId[i]);
			if (seat == null) {
				continue;
			}
			if (txId[i] == this.layer) {
				seat.setInactive(true);
			} else {
				if (singleTurnCard == 0) {
					seat.clearCards();
				}
				seat.addCard(list[i]);
				seat.setInactive(false);
			}
		}
	}

	/**
	 * Visibility is turned on even when no layer seat exists.
	 */
	public void drawShape(final Hand cards) {
		setVisible(true);
		final Hand tmp = (Hand) cards.clone();
		final Seat seat = this.getSeats().get(this.getLayer());
		if (seat == null) {
			return;
		}
		seat.replaceCards(tmp);
		seat.setInactive(true);
	}

	/**
	 * Appends cards to the pot's cards, creating a Hand if there is none, then clears the stored
	 * actions. clearShape replaces the pot's cards instead.
	 */
	public void removeShape(final Hand cards) {
		final PotSet puc = this.getSeats().getPotSet();
		Hand res = puc.getCards();
		if (res == null) {
			res = new Hand();
		}

		for (int i = 0, s = cards.size(); i < s; i++) {
			res.add(cards.get(i));
		}
		puc.setCards(res);
		clearActions();

	}

	public void drawBounds(final int boundsX, final int boundsY) {
		this.marginX = boundsX;
		this.marginY = boundsY;
		// The eventQueue bits are cleared here along with setting the margins.
		this.eventQueue.reset();
	}

	public void setBrush(final TournamentStats rankedList) {
		this.getSeats().getPotSet().setStats(rankedList);
	}

	/**
	 * Moves delta from the seat's chips at index 0 to its bet. amount goes to the pot unless it is
	 * ChipAmount.NONE.
	 */
	public void bindTexture(final int slot, final ChipAmount delta, final ChipAmount amount, final boolean isAnte) {
		final Seat seat = this.getSeats().get(slot);
		if (seat == null) {
			return;
		}
		seat.addBet(delta);
		seat.addChips(0, delta.negate());
		if (!amount.equals(ChipAmount.NONE)) {
			this.getSeats().getPotSet().addPot(amount, isAnte);
		}
	}

	public void placeShape(final int txId, final Hand cards, final int seatNum, final int singleTurnCard, final boolean dealMode) {
		final Seat seat = this.getSeats().get(txId);
		if (seat == null) {
			return;
		}
		seat.setInactive(dealMode);
		seat.replaceCards(cards);
		seat.setSeatNumber(seatNum);

	}

	/**
	 * While not suspended, removes every seat's highlight, then highlights slot and cancels its
	 * timeout. activeSlot is stored even when suspended, so resetState can highlight it later.
	 */
	public void setMode(final int slot) {
		if (this.suspended == false) {
			for (int i = 0, mx = this.getSeats().size(); i < mx; i++) {
				final Seat seat = this.getSeats().get(i);
				if (seat == null) {
					continue;
				}
				seat.setHighlighted(false);
			}
			if (slot >= 0) {
				final Seat seat = this.getSeats().get(slot);
				if (seat != null) {
					seat.cancelTimeout();
					seat.setHighlighted(true);
				}
			}
		}
		this.activeSlot = slot;
	}

	public void size() {
		// Sets the TableState dealer to -1.
		this.getSeats().setDealer(new Integer(-1));
	}

	public void clearShape(final Hand cards) {
		// clone
		final PotSet puc = this.getSeats().getPotSet();
		final Hand list = new Hand(cards);
		puc.setCards(list);

	}

	public void clearTexture(final ChipAmount amount) {
		for (int i = 0, s = this.getSeats().size(); i < s; i++) {
			final Seat seat = this.getSeats().get(i);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setBet(amount);
		}
	}

	public void setLabel(final String limit) {
		this.getSeats().getPotSet().setLabel(limit);
	}

	public void bindTexture(final int slot, final ChipAmount amount) {
		final Seat seat = this.getSeats().get(slot);
		if (seat == null) {
			return;
		}
		seat.setLastAction(amount);
	}

	/**
	 * Locks the table and sets the pot: a single amount is used as it is, and any other count is
	 * accumulated through a TimeAccumulator. Sources 0, 1, 2 and 4 hide the view. chips[i] pairs
	 * with slots[i], so chips must be at least as long as slots.
	 */
	public void drawTriangles(final int slots[], final ChipAmount chips[], final int source) {
		this.locked = true;
		if (chips.length != 1) {
			final TimeAccumulator al = new TimeAccumulator();
			for (int i = 0, s = chips.length; i < s; i++) {
				al.add(chips[i]);
			}
			this.getSeats().getPotSet().setPot(new ChipAmount(al));
		} else {
			this.getSeats().getPotSet().setPot(chips[0]);
		}
		if (source == 2 || source == 0 || source == 4 || source == 1) {
			setVisible(false);
		}
		for (int i = 0, s = slots.length; i < s; i++) {
			final Seat seat = getSeats().get(slots[i]);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.setBet(ChipAmount.FULL);
			seat.setDealer(true);
			seat.addChips(0, chips[i]);
		}
	}

	// an empty seat is skipped like an inactive one
	private boolean isSeatInactive(final Seat seat) {
		if (seat == null) {
			return true;
		}
		final int seatStatus = seat.getStatus();
		// Statuses -1, 0 and 1 count as inactive, so a seat cleared by getSeat to 0 drops out of
		// the bulk updates.
		return seatStatus == -1 || seatStatus == 0 || seatStatus == 1;
	}

	public void loadProperties(final Hashtable optionTable) {
		// Missing keys pass null through, and a value of another type throws ClassCastException.
		final String gameId = (String) optionTable.get("currentgameid");
		final String lastGame = (String) optionTable.get("previousgameid");
		final Integer button = (Integer) optionTable.get("dealer");
		getSeats().setCurrentGameId(gameId);
		getSeats().setPreviousGameId(lastGame);
		getSeats().setDealer(button);
	}

	/**
	 * Unlocks the table, zeroes offsetX, clears activeSlot, resets active seats, hides the view,
	 * and empties the pot's cards and pots. It then clears the stored actions. The zero non-ante
	 * pot entry is added last, after clearPots.
	 */
	public void endBatch() {
		this.locked = false;
		this.offsetX = 0;
		this.activeSlot = -1;
		for (int i = 0, s = this.getSeats().size(); i < s; i++) {
			final Seat seat = this.getSeats().get(i);
			if (isSeatInactive(seat)) {
				continue;
			}
			seat.reset();
		}
		setVisible(false);
		if (this.getSeats().getPotSet().getCards() != null) {
			this.getSeats().getPotSet().getCards().clear();
		}
		this.getSeats().getPotSet().clearPots();
		this.getSeats().getPotSet().resetPot(ChipAmount.ZERO);
		storeRegion((ActionSequence) null);
		this.getSeats().getPotSet().addPot(ChipAmount.ZERO, false);

	}

	public void clearActions() {
		storeRegion((ActionSequence) null);
	}

	public void startBatch() {
		endBatch();
	}

	public void setSeatState(final SeatInfo2 info) {
		// A null info, or a seat number with no seat, is ignored. Otherwise the seat is updated
		// and stored back under info.seatNo.
		if (info == null) {
			return;
		}
		final Seat seat = getSeats().get(info.seatNo);
		if (seat == null) {
			return;
		}
		seat.setSeatState(info);
		getSeats().put(info.seatNo, seat);

	}

	public String toString() {
		return this.getClass().toString();
	}

}
