package poker.client;

import java.util.ArrayList;
import java.util.List;

public class Hand implements Cloneable {

    /**
     * An ordered collective of cards
     */
    private List items;

    /**
     * New empty card list
     */
    public Hand() {
        this(5); // capacity 5
    }

    /**
     * New empty card list
     * 
     * @param capacity the initial capacity of the array
     */
    public Hand(int capacity) {
        items = new ArrayList(capacity);
    }

    /** Copy */
    public Hand(Hand hand) {
        this(hand, false);
    }

    /**
     * Copy
     * 
     * @param hand the hand to copy
     * @param deep flag indicating the cards are distinct object copies
     */
    public Hand(Hand hand, boolean deep) {

        if (deep) {
            // deep copy
            items = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                add(new Card(hand.get(i)));
            }
        } else {
            // shallow copy
            items = new ArrayList(hand.items);
        }
    }

    public void add(Card card) {
        items.add(card);
    }

    public void clear() {
        items.clear();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        return new Hand(this);
    }

    /**
     * @return the n'th card
     */
    public Card get(int index) {
        if (index < items.size()) {
            return (Card) items.get(index);
        } else {
            return null;
        }
    }

    /**
     * @return the number of cards in this hand
     */
    public int size() {
        return items.size();
    }

    public Card[] toArray() {
        Card[] out = new Card[items.size()];
        System.arraycopy(items.toArray(), 0, out, 0, items.size());
        return out;
    }

    public String toString() {
        return items.toString();
    }
}
