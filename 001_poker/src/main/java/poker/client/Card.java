/*
 * Holds a card as suit and rank indexes into SUITS and RANKS, plus a status code and four display
 * flags, and moves them over a data stream as two bytes. Status drives the predicates: 0 is ready,
 * 1 folded, 2 raised, and 3 and 4 all-in, with 0 and 2 both counting as active.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A (gui) Card.
 * 
 *  
 */
public class Card {
	public final static char[] SUITS = { 'h', 's', 'd', 'c' };

	public final static char[] RANKS = { 'A', '2', '3', '4', '5', '6', '7',
			'8', '9', 'T', 'J', 'Q', 'K' };

	private int suit;

	private int rank;

	private int status;

	private boolean faceDown;

	private boolean highlighted;

	private boolean marked;

	private boolean dealt;

	public Card() {
		// A default card sits at suit 0, rank 0, with status 0, face up and marked.
		this(0, 0, 0, false, true, false);
	}

	public Card(int suit, int rank) {
		this(suit, rank, 0, false, true, false);
	}

	public Card(int suit, int rank, int status, boolean faceDown,
			boolean marked, boolean dealt) {
		this.suit = suit;
		this.rank = rank;
		this.status = status;
		this.faceDown = faceDown;
		this.marked = marked;
		this.dealt = dealt;
	}

	public Card(Card source) {
		this.suit = source.suit;
		this.rank = source.rank;
		this.status = source.status;
		this.faceDown = source.faceDown;
		this.marked = source.marked;
		this.dealt = source.dealt;
	}

	public boolean equals(Object obj) {
		if (obj instanceof Card == false)
			return false;
		Card eq = (Card) obj;
		// Every field is compared, highlighted included, so two cards of the same suit and rank
		// are unequal if their status or any flag differs.
		return eq.suit == suit && eq.rank == rank && eq.status == status
				&& eq.faceDown == faceDown && eq.highlighted == highlighted
				&& eq.marked == marked && eq.dealt == dealt;
	}

	public int getSuit() {
		return suit;
	}

	public int getStatus() {
		return this.status;
	}

	public int getRank() {
		return rank;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * True iff the status is 2
	 */
	public boolean isRaised() {
		return status == 2;
	}

	public boolean isMarked() {
		return marked;
	}

	/**
	 * True iff the status is 3 or 4
	 */
	public boolean isAllIn() {
		switch (status) {
		case 3:
		case 4:
			return true;
		default:
			return false;
		}
	}

	/**
	 * True iff the status is 3
	 */
	public boolean isWaiting() {
		return status == 3;
	}

	public boolean isActive() {
		return status == 0
				|| status == 2;
	}

	public boolean isFolded() {
		return status == 1;
	}

	public boolean isDealt() {
		return dealt;
	}

	public boolean isFaceDown() {
		return this.faceDown;
	}

	public boolean isReady() {
		return status == 0;
	}

	public void readFrom(DataInputStream in) throws IOException {
		int b1 = in.readUnsignedByte();
		int b2 = in.readUnsignedByte();
		// The first byte is suit*13+rank, so byte 35 decodes to suit 2, rank 9, which toString
		// prints as "Td".
		this.suit = b1 / 13;
		this.rank = b1 % 13;
		// Status takes the low three bits (0 to 7), and each flag takes one higher bit; writeTo
		// packs the same layout.
		this.status = b2 & 7;
		this.faceDown = (b2 & 8) != 0;
		this.highlighted = (b2 & 16) != 0;
		this.marked = (b2 & 32) != 0;
		this.dealt = (b2 & 64) != 0;
	}

	public void setFaceDown(boolean b) {
		this.faceDown = b;
	}

	public void setStatus(int status) {
		// in the all-in statuses the card's face is hidden, so clear suit and
		// rank.

		this.status = status;
		// An all-in status wipes suit and rank. Setting a different status later leaves them at 0.
		if (this.isAllIn()) {
			suit = 0;
			rank = 0;
		}
	}

	public String toString() {
		if (isAllIn()) {
			return "??";
		} else {
			return new StringBuffer().append(RANKS[getRank()]).append(
					SUITS[getSuit()]).toString();
		}
	}

	public void writeTo(DataOutputStream out) throws IOException {
		// Example: suit 1, rank 12, status 2 and face down give the bytes 25 and 10. A status
		// above 7 would carry into the faceDown bit.
		int b = suit * 13 + rank;
		int b2 = status + (faceDown ? 8 : 0) + (highlighted ? 16 : 0)
				+ (marked ? 32 : 0) + (dealt ? 64 : 0);
		out.writeByte(b);
		out.writeByte(b2);
	}
}
