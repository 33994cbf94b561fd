package poker.client;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * The pots of a table (the main pot and the side pots, one amount each; bets are collected into
 * the newest), the rake, the board cards, the limits label and, in tournaments, the stacks.
 */
public class PotSet {

    private final List pots = new ArrayList();
    private int potCount = 1;
    private ChipAmount pot = ChipAmount.ZERO;
    private ChipAmount rake = ChipAmount.ZERO;
    private Hand cards;
    private String label;
    private TournamentStats stats;
    private final InfoBubble[] bubbles;

    public PotSet(int numSlots, int sidePots, PokerFormatter formatter) {
        bubbles = new InfoBubble[sidePots + 1];
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = new InfoBubble(formatter);
        }
    }

    /** Adds to the newest pot. */
    public void addPot(ChipAmount amount) {
        int index = potCount - 1;
        while (pots.size() <= index) {
            pots.add(ChipAmount.ZERO);
        }
        pots.set(index, getPot(index).add(amount));
        if (index < bubbles.length) {
            bubbles[index].setTooltipPolicy(getPot(index));
        }
    }

    public void addPot(ChipAmount amount, boolean isAnte) {
        addPot(amount);
    }

    /** Takes the rake: counted as rake; the pot gives it up through addPot of its negation. */
    public void removePot(ChipAmount amount) {
        rake = rake.add(amount);
    }

    /** The amount being paid out to the winners. */
    public void setPot(ChipAmount amount) {
        pot = amount;
    }

    public void clearPots() {
        pots.clear();
        potCount = 1;
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].setTooltipPolicy(ChipAmount.ZERO);
        }
    }

    /** Starts a hand's pots anew: the paid amount and the rake. */
    public void resetPot(ChipAmount amount) {
        pot = amount;
        rake = ChipAmount.ZERO;
    }

    public int getPotCount() {
        return potCount;
    }

    public void setPotCount(int potCount) {
        this.potCount = potCount;
    }

    public int getCount() {
        return pots.size();
    }

    public ChipAmount getPot(int index) {
        if (index < 0 || index >= pots.size()) {
            return ChipAmount.ZERO;
        }
        return (ChipAmount) pots.get(index);
    }

    public ChipAmount getRake() {
        return rake;
    }

    public Hand getCards() {
        return cards;
    }

    public Hand getBoard() {
        return cards;
    }

    public void setCards(Hand cards) {
        this.cards = cards;
    }

    public InfoBubble getMainPot() {
        return bubbles[0];
    }

    public InfoBubble getSidePot(int index) {
        return bubbles[index];
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStats(TournamentStats stats) {
        this.stats = stats;
    }

    // ---- where the table's animations draw the pots, the rake and the board (l1l1.TableAnimationFactory)

    /** The pot object a pot is drawn with: the main pot 0, side pots 1 and 2 (later ones share 2). */
    public int getPotNumber(int index) {
        return Math.max(0, Math.min(index, 2));
    }

    /** Top left of a pot's chips, standing left of the pots' labels (side pots further left). */
    public Point getPotPosition(int potNumber, Icon icon) {
        return centre(new Point(330 - potNumber * 40, 252), icon);
    }

    public Point getMainPotPosition(Object icon) {
        return getPotPosition(0, (Icon) icon);
    }

    public Point getSidePotPosition(int potNumber, Object icon) {
        return getPotPosition(potNumber, (Icon) icon);
    }

    public Point getRakePosition(Object icon) {
        return centre(new Point(505, 268), (Icon) icon);
    }

    /** Top left of a board card: five slots across the middle of the table. */
    public Point getBoardPosition(int slot, boolean faceDown) {
        return new Point(305 + slot * 42, 170);
    }

    private static Point centre(Point at, Icon icon) {
        if (icon != null) {
            at.translate(-icon.getIconWidth() / 2, -icon.getIconHeight());
        }
        return at;
    }
}
