/*
 * A node in an IntHashtable chain holding key, hash, value and the next link. clone copies the
 * rest of the chain recursively but shares the value object, and it recurses once per following
 * node.
 */
package poker.client;

public class IntHashtableEntry {

	private final IntHashtable owner;

	public int key;

	public int hash;

	public Object value;

	public IntHashtableEntry next;

	public IntHashtableEntry(final IntHashtable owner) {
		this.owner = owner;
	}

	public Object clone() {
		final IntHashtableEntry e = new IntHashtableEntry(this.owner);
		e.key = this.key;
		e.hash = this.hash;
		e.value = this.value;
		e.next = this.next != null ? (IntHashtableEntry) this.next.clone() : null;
		return e;
	}

}
