package poker.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.Timer;

/**
 * Class representing the state of a seat. It does not inherit from any
 * GUI class. However, it creates a SeatButton and a SeatLabel as required.
 */
public class Seat {

    /**
     * The order cards have arrived in the seat.
     */
    private final Hand cardQueue;

    /**
     * Highlight at edge of table.
     */
    private TableEdgeLabel highlight;

    /**
     * The seat number.
     */
    private int seatNumber;

    /**
     * The chip amounts for all 6 pots.
     */
    private ChipAmount[] chipStacks;

    /**
     * The bet amount of this seat.
     */
    private ChipAmount bet;

    /**
     * Most recent action of this seat.
     *
     * @see PlayerAction
     */
    private PlayerAction hand;

    /**
     * Label showing the seat's chips.
     */
    private InfoBubble chipLabel;

    /**
     * Click-able button of the seat.
     */
    private SeatButton button;

    /**
     * Display object to name seat owners.
     */
    private SeatLabel label;

    /**
     * State of the seat.
     */
    private SeatInfo2 seatState;

    /**
     * List of cards visible to all players.
     */
    private final Hand visibleCards;

    /**
     * Indicates whether the seat is inactive.
     */
    private boolean inactive = false;

    /**
     * Flag that indicates if this player is the dealer.
     */
    private boolean dealer = false;

    /**
     * Flag that indicates that the seat is highlighted.
     */
    private boolean dimmed;

    /**
     * Indicates if the seat button is enabled.
     */
    private boolean enabled;

    /**
     * Show the place-holder button.
     */
    private boolean showPlaceholder;

    private PokerFormatter context;

    private Countable layout;

    /**
     * The count of cards in this seat.
     */
    private int rank = 0;

    private final TableLayout seatLayout;

    private TimerListener timerListener;

    /**
     * @param type the table type
     */
    public Seat(int type, Countable layout, PokerFormatter context) {
        timerListener = null;
        showPlaceholder = false;
        enabled = false;
        dimmed = false;
        dealer = false;
        inactive = false;
        button = null;
        label = null;
        chipLabel = null;
        hand = null;
        seatNumber = -1;
        this.context = context;
        bet = ChipAmount.ZERO;
        highlight = null;
        this.layout = layout;
        chipStacks = new ChipAmount[6];
        seatState = new SeatInfo2(0, 0);
        cardQueue = new Hand();
        visibleCards = new Hand();
        seatLayout = new TableLayout(type);
        getButton().setNameProvider(context);
        getLabel().setRenderer(context);

        for (int i = 0; i < chipStacks.length; i++) {
            chipStacks[i] = ChipAmount.ZERO;
        }
    }

    /**
     * Add a card to the queue of cards that this seat will receive.
     */
    public void addCard(Card card) {
        cardQueue.add(card);
    }

    /**
     * Add some cards to the queue of cards that this seat will receive.
     */
    public void addCards(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            cardQueue.add(cards[i]);
        }
    }

    /**
     * A zero amount returns early, so the tooltips are not refreshed.
     */
    public void addChips(int pot, ChipAmount amount) {
        if (amount.isZero()) {
            return;
        }

        setChips(pot, getChips(pot).add(amount));
        refreshTooltips();
    }

    /**
     * Start the button's countdown.
     */
    public void startTimeout(boolean longTimeout) {
        // Each start drops the previous listener's component, so an earlier timer that fires later
        // does nothing. Only the newest timer clears the hand.
        if (isInactive()) {
            return;
        }

        if (timerListener != null) {
            timerListener.component = null;
        }

        timerListener = new TimerListener();
        timerListener.component = getButton();

        int millis;

        // Long timeout: 7 seconds; short timeout: 2 seconds. The timer fires once.
        if (longTimeout) {
            millis = 7000;
        } else {
            millis = 2000;
        }

        Timer timer = new Timer(millis, timerListener);

        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Clear the list of cards that are queued up for this seat.
     *
     * @see Seat#addCard
     * @see Seat#addCards
     */
    public void clearCards() {
        cardQueue.clear();
    }

    /**
     * Add to the player's chip last chip-action.
     */
    public void addBet(ChipAmount bet) {
        // Adds to the wallet that getLastAction returns, not to the bet field.
        if (bet.isZero()) {
            return;
        }

        if (seatState == null) {
            return;
        }

        seatState.wallet = seatState.wallet.add(bet);
        refreshTooltips();
    }

    /**
     * Set the cards that are visible to all players.
     */
    public void setVisibleCards(Hand newVisible) {
        visibleCards.clear();

        for (int i = 0; i < newVisible.size(); i++) {
            visibleCards.add(newVisible.get(i));
        }
    }

    /**
     * Return the chips in the specified pot [0,5].
     */
    public ChipAmount getChips(int pot) {
        // pot must be in 0 to 5; other values throw ArrayIndexOutOfBoundsException.
        return chipStacks[pot];
    }

    public void setHighlight(TableEdgeLabel label) {
        highlight = label;

        if (getButton() != null) {
            getButton().setPopup(highlight);
        }
    }

    /**
     * Return a translated point for the specified icon. The offset vector is taken from TableLayout.
     */
    public Point getIconPosition(int pot, Icon icon) {
        return seatLayout.getLayoutPoint(pot, icon);
    }

    /**
     * Return a translated point for the specified chip amount. The offset vector is taken from TableLayout.
     */
    public Point getChipPosition(int pot, boolean offset, boolean playingAction) {
        Point value = seatLayout.getSeatPoint(pot);

        // Offset moves the point 10 pixels up, clamped at 0. For example, y = 4 becomes 0.
        if (offset) {
            value = new Point(value.x, Math.max(value.y - 10, 0));
        }

        // Outside a playing action, y comes from pot 0's seat point, while x stays that of the
        // requested pot.
        if (!playingAction) {
            Point lowest = seatLayout.getSeatPoint(0);

            if (offset) {
                value.y = Math.max(lowest.y - 10, 0);
            } else {
                value = new Point(value.x, lowest.y);
            }
        }

        return value;
    }

    /**
     * Set the most recent action of this seat.
     */
    public void setHand(int pot, PlayerAction hand) {
        // A pot of -1 is allowed: setChips ignores it, as in cancelTimeout.
        this.hand = hand;

        if (this.hand != null) {
            if (this.hand.hasPlayerAmount()) {
                this.addChips(pot, this.hand.getPlayerAmount());
            }
        }
    }

    /**
     * Return the count of cards in this seat, as stored by updateRank.
     */
    public int getRank() {
        return rank;
    }

    public InfoBubble getChipLabel() {
        if (chipLabel == null) {
            chipLabel = new InfoBubble(context);
            // The prefix is fixed when the label is created; setSeatState updates it later through
            // updateChipLabelText.
            chipLabel.setTooltipPrefix(getDisplayName() + ": ");
            chipLabel.setSize(74, 18);
            chipLabel.setVisible(true);
        }

        return chipLabel;
    }

    /**
     * Return the player's id.
     */
    private String getPlayerId() {
        String result = "";

        if (seatState != null && seatState.player != null) {
            result = seatState.player.getClan();
        }

        return result;
    }

    public ChipAmount getBet() {
        return bet;
    }

    public Point getPotPosition() {
        return seatLayout.getPotPoint();
    }

    public Hand getVisibleCards() {
        return visibleCards;
    }

    public int getTableSeats() {
        return layout.size();
    }

    public Hand getCardQueue() {
        return cardQueue;
    }

    /**
     * Get this seat's index.
     */
    public int getSeatNumber() {
        return seatNumber;
    }

    /**
     * Returns the name of the player that occupies this seat.
     */
    public String getDisplayName() {
        String result = "";

        if ((seatState != null) && (seatState.player != null)) {
            result = seatState.player.getNick();
        }

        return result;
    }

    public SeatButton getButton() {
        if (button == null) {
            button = new SeatButton();
            button.setName("SeatButton" + seatLayout.getTableType());
            button.setLocation(seatLayout.getBasePoint());
            button.setPosition(seatLayout.getTableType());
            button.setSeatState(this);
            button.setPopup(getHighlight());
            button.setInTurn(isHighlighted());
            button.setEnabled(isEnabled());
            // The button shows only when inactive and a placeholder is shown, while setInactive
            // and setPlaceholder use !isInactive() for the button.
            button.setVisible(isInactive() && isShowPlaceholder());
            refreshTooltips();
        }

        return button;
    }

    public SeatLabel getLabel() {
        if (label == null) {
            label = new SeatLabel(layout);
            label.setName("SeatLabel" + seatLayout.getTableType());
            label.setLocation(seatLayout.getDealerPoint());
            label.setPosition(seatLayout.getTableType());
            label.setPlayer(this);
            label.setEnabledSafe(isHighlighted());
            label.setVisible(isInactive() && isShowPlaceholder());
            refreshTooltips();
        }

        return label;
    }

    /**
     * Return the point on the screen where the seat is located, corresponding to the index.
     *
     * @see poker.client.Seat#getButton
     */
    public Point getSeatPoint(int pot) {
        return seatLayout.getAltSeatPoint(pot);
    }

    /**
     * The status of the seat.
     */
    public int getStatus() {
        int result = 0;

        if (seatState != null) {
            result = seatState.status;
        }

        return result;
    }

    private TableEdgeLabel getHighlight() {
        return highlight;
    }

    public int getPlace() {
        int result = -1;

        if (seatState != null) {
            result = seatState.seatType.getColumn();
        }

        return result;
    }

    public ChipAmount getLastAction() {
        ChipAmount result = ChipAmount.ZERO;

        if (seatState != null) {
            result = seatState.wallet;
        }

        return result;
    }

    /**
     * True if the player is not currently at the table.
     */
    public boolean isAway() {
        boolean result = false;

        if (seatState != null) {
            result = seatState.flag;
        }

        return result;
    }

    /**
     * True if the player is currently connected.
     */
    public boolean isConnected() {
        boolean result = false;

        if (seatState != null) {
            result = seatState.connected;
        }

        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHighlighted() {
        return dimmed;
    }

    public boolean isDealer() {
        return dealer;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isButtonPressed() {
        return getButton().isDimmed();
    }

    public boolean isLeaving() {
        boolean result = false;

        if (seatState != null) {
            result = seatState.sitOut;
        }

        return result;
    }

    public boolean isShowPlaceholder() {
        return showPlaceholder;
    }

    /**
     * Cancel the timer.
     *
     * @see poker.client.Seat#startTimeout
     */
    public void cancelTimeout() {
        // This clears the hand before dropping the listener, so a pending timer will not act
        // again.
        setHand(-1, (PlayerAction) null);

        Component comp = null;

        if (timerListener != null) {
            comp = timerListener.component;
            timerListener.component = null;
            timerListener = null;
        }

        if (comp != null) {
            comp.repaint();
        }
    }

    public void setEnabled2(boolean enabled) {
        this.enabled = enabled;

        if (getButton() != null) {
            getButton().setEnabled(this.enabled);
        }
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setChips(int pot, ChipAmount chips) {
        // -1 means no pot and is ignored. An equal amount returns early to skip the label and
        // tooltip update.
        if (pot == -1) {
            return;
        }

        if (chips.equals(chipStacks[pot])) {
            return;
        }

        chipStacks[pot] = chips;
        // The chip label shows only the most recently set pot's amount.
        getChipLabel().setTooltipPolicy(chips);
        refreshTooltips();
    }

    public void setBet(ChipAmount lastBet) {
        this.bet = lastBet;
    }

    /**
     * Set the cardQueue.
     */
    public void replaceCards(Hand updateCards) {
        cardQueue.clear();
        addCards(updateCards.toArray());
    }

    public void setHighlighted(boolean highlighted) {
        // Here the dimmed flag holds the highlighted state; the button's in-turn mark and the
        // label's enabled state follow it.
        if (highlighted == dimmed) {
            return;
        }

        this.dimmed = highlighted;

        if (getButton() != null) {
            getButton().setInTurn(this.dimmed);
        }

        if (getLabel() != null) {
            getLabel().setEnabledSafe(this.dimmed);
        }
    }

    public void setStatus(int status) {
        if (seatState == null) {
            return;
        }

        if (seatState.status == status) {
            return;
        }

        seatState.status = status;
        refreshTooltips();

        // Icons refresh only when the status changes to 0.
        if ((getButton() != null) && (status == 0)) {
            getButton().refreshIcons();
        }
    }

    public void setLastAction(ChipAmount lastAction) {
        if (seatState == null) {
            return;
        }

        if (lastAction.equals(seatState.wallet)) {
            return;
        }

        seatState.wallet = lastAction;
        refreshTooltips();
    }

    /**
     * Clear all seat info.
     */
    public void reset() {
        // There are 6 pots, matching the length of chipStacks.
        for (int i = 0; i < 6; i++) {
            setChips(i, ChipAmount.ZERO);
        }

        setDealer(false);
        setInactive(false);

        if (getCardQueue() != null) {
            getCardQueue().clear();
        }

        if (getVisibleCards() != null) {
            getVisibleCards().clear();
        }

        cancelTimeout();
        refreshTooltips();
    }

    /**
     * Return how many rebuys this seat has left. -2 means unlimited, 0 means 'no rebuys left'.
     *
     * @return int
     */
    public int getRebuysLeft() {
        // This throws NullPointerException if seatState is null, unlike the other getters.
        return seatState.seatType.getRow();
    }

    public void setDealer(boolean dealer) {
        this.dealer = dealer;
    }

    public void updateRank() {
        // The rank is a snapshot, so it does not track later changes to the queue until this is
        // called again.
        this.rank = cardQueue.size();
    }

    public int getPing() {
        int result = 0;

        if (seatState != null) {
            result = seatState.extra;
        }

        return result;
    }

    /**
     * Set the inactive flag and update the visibility of the button and the label.
     *
     * @param inactive boolean
     */
    public void setInactive(boolean inactive) {
        if (inactive == this.inactive) {
            return;
        }

        this.inactive = inactive;

        if (getButton() != null) {
            getButton().setVisible(!isInactive() && isShowPlaceholder());
        }

        if (getLabel() != null) {
            getLabel().setVisible(isInactive() && isShowPlaceholder());
        }
    }

    /**
     * Update tooltip texts for seat button and seat label.
     */
    public void refreshTooltips() {
        String text = null;

        // Status -1 means disabled, 0 free, 1 reserved, 2 seated and 3 leaving. Any other status
        // clears the tooltip to null.
        switch (getStatus()) {
        case -1:
            text = "Seat disabled";
            break;
        case 0:
            text = "Click here to sit down";
            break;
        case 1:
            text = "Reserved for " + getDisplayName() + " (" + getPlayerId() + ")";
            break;
        case 2:
        case 3: {
            text = getDisplayName() + " (" + getPlayerId() + ")";

            if (getStatus() == 3) {
                text += " (leaving after this game)";
            } else if (!isConnected()) {
                text += " (disconnected)";
            } else if (isAway()) {
                text += " (away from table)";
            }

            // Status 3 overrides the disconnected and away notes; only one note is added.
            text = text + "\n" + context.formatAmount(getLastAction(), 2);

            if (getPing() > 0) {
                text += "\nPing: " + getPing() + " ms";
            }

            // -2 means unlimited and 0 means none. Other negative values add no line.
            int rebuys = seatState.seatType.getRow();

            if (rebuys == -2) {
                text += "\nRebuys left: unlimited";
            } else if (rebuys == 0) {
                text += "\nRebuys left: none";
            } else if (rebuys > 0) {
                text += "\nRebuys left: " + rebuys;
            }

            if (seatState.seatType.getColumn() != -1) {
                // Place is stored from 0, so it is shown from 1; -1 means no place.
                text = text + "\nPlace: " + (seatState.seatType.getColumn() + 1);
            }

            if (UserNoteManager.enabled) {
                text += UserNoteManager.getInstance().lookupString(getDisplayName());
            }

            break;
        }
        default:
            break;
        }

        if (getButton() != null) {
            getButton().setToolTipText(text);
        }

        if (getLabel() != null) {
            getLabel().setToolTipText(text);
        }
    }

    private void updateChipLabelText() {
        if (chipLabel == null) {
            return;
        }

        chipLabel.setTooltipPrefix(getDisplayName() + ": ");
    }

    public void setButtonEnabled(boolean enabled) {
        getButton().setDimmed(enabled);
    }

    private void layoutChipLabel() {
        int defaultChipWidth = 74;

        int defaultChipHeight = 18;

        Point location = seatLayout.getLayoutPoint(0, new Dimension(defaultChipWidth, defaultChipHeight));

        getChipLabel().setLocation(location);
    }

    public void setConnected(boolean connected) {
        if (seatState == null) {
            return;
        }

        // This writes sitOut, the field that isLeaving reads.
        seatState.sitOut = connected;
    }

    public void setPlaceholder(boolean showPlaceholder) {
        if (showPlaceholder == this.showPlaceholder) {
            return;
        }

        this.showPlaceholder = showPlaceholder;

        if (getButton() != null) {
            getButton().setVisible(!isInactive() && isShowPlaceholder());
        }

        if (getLabel() != null) {
            getLabel().setVisible(isInactive() && isShowPlaceholder());
        }
    }

    public void setPosition(int seat) {
        // The layout is reinitialised first because every point below comes from it.
        seatLayout.initLayout(seat);
        getButton().setLocation(seatLayout.getBasePoint());
        getLabel().setLocation(seatLayout.getDealerPoint());

        layoutChipLabel();
    }

    public void setSeatState(SeatInfo2 value) {
        seatState = value;

        if (getButton() != null) {
            getButton().repaint();
        }

        refreshTooltips();
        updateChipLabelText();
    }

    public PlayerAction getHand() {
        return hand;
    }

    /**
     * Timer listener for the seat's timeout.
     */
    private class TimerListener implements ActionListener {
        public Component component;

        public void actionPerformed(ActionEvent e) {
            if (component != null) {
                // Exceptions during the timeout callback are swallowed so the timer thread is not
                // disturbed.
                try {
                    setHand(-1, (PlayerAction) null);
                    component.repaint();
                } catch (Exception ex) {
                }
            }
        }
    }
}
