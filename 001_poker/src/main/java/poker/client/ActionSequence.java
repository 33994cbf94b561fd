/*
 * Holds an ordered list of PlayerAction2 entries and moves it to and from a byte stream. writeTo
 * emits a one-byte count followed by each action's own serialized form, and readFrom reads that
 * count, clears the list and rebuilds it in the same order. Equality compares the actions position
 * by position, so the same actions in a different order are not equal.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionSequence {

	private final List actions = new ArrayList();

	private transient int priority = 2;

	private transient ChipAmount lastAction = ChipAmount.ZERO;

	public ActionSequence() {
	}

	public void add(final PlayerAction2 action) {
		this.actions.add(action);
	}

	public void clear() {
		this.actions.clear();
	}

	/**
	 * Two sequences are equal only when they have the same length and the actions at each index
	 * are equal by PlayerAction2.equals. Any other type, including null, gives false.
	 */
	public boolean equals(final Object other) {
		if (other instanceof ActionSequence) {
			final ActionSequence objFilter = (ActionSequence) other;
			if (this.actions.size() != objFilter.actions.size()) {
				return false;
			}
			for (int i = 0; i < this.actions.size(); i++) {
				final PlayerAction2 myRule = (PlayerAction2) this.actions.get(i);
				final PlayerAction2 objRule = (PlayerAction2) objFilter.actions.get(i);
				if (!myRule.equals(objRule)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public PlayerAction2 getAction(final int i) {
		return (PlayerAction2) this.actions.get(i);
	}

	public int size() {
		return this.actions.size();
	}

	public boolean isNotEmpty() {
		return this.actions.size() > 0;
	}

	/**
	 * A linear scan that returns true at the first action whose option id matches. An empty list
	 * gives false.
	 */
	public boolean containsType(final int actionId) {
		final int id = actionId;
		final Iterator i = this.actions.iterator();
		do {
			if (!i.hasNext()) {
				break;
			}
			final PlayerAction2 c = (PlayerAction2) i.next();
			if (c.getOptionId() == id) {
				return true;
			}
		} while (true);
		return false;
	}

	public void readFrom(final DataInputStream in) throws IOException {
		// The count is read unsigned, giving 0 to 255, which matches the single byte that writeTo
		// emits.
		final int size = in.readUnsignedByte();
		// Clearing first means a read replaces the current contents rather than appending to them.
		clear();
		for (int i = 0; i < size; i++) {
			final PlayerAction2 action = new PlayerAction2();
			action.deserialize(in);
			add(action);
		}
	}

	public String toString() {
		return this.actions.toString();
	}

	public void writeTo(final DataOutputStream out) throws IOException {
		// The count takes one byte, so readFrom can recover values from 0 to 255.
		out.writeByte(this.actions.size());
		for (final Iterator i = this.actions.iterator(); i.hasNext();) {
			final PlayerAction2 a = (PlayerAction2) i.next();
			a.serialize(out);
		}

	}

}
