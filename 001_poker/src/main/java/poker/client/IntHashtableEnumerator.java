/*
 * Walks a bucket array from the last bucket down to the first, following each chain, and yields
 * Integer keys or values depending on returnKeys. It keeps the array it was given, so a later
 * rehash leaves it walking the old array.
 */
package poker.client;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class IntHashtableEnumerator implements Enumeration {

	private final IntHashtable owner;

	public boolean returnKeys;

	public int index;

	public IntHashtableEntry table[];

	public IntHashtableEntry nextEntry;

	public IntHashtableEnumerator(final IntHashtable owner, final IntHashtableEntry table[], final boolean keys) {
		this.owner = owner;
		this.table = table;
		this.returnKeys = keys;
		this.index = table.length;
	}

	public boolean hasMoreElements() {
		// The cached nextEntry is checked first, so repeated calls do not move forward or skip
		// entries.
		if (this.nextEntry != null) {
			return true;
		}
		do {
			// The post-decrement moves index to the next lower bucket; index starts at
			// table.length, so the first bucket checked is the last one.
			if (this.index-- <= 0) {
				break;
			}
			if ((this.nextEntry = this.table[this.index]) != null) {
				return true;
			}
		} while (true);
		return false;
	}

	public Object nextElement() {
		if (this.nextEntry == null) {
			do {
				if (this.index-- <= 0) {
					break;
				}
				if ((this.nextEntry = this.table[this.index]) != null) {
					break;
				}
			} while (true);
		}
		if (this.nextEntry != null) {
			final IntHashtableEntry e = this.nextEntry;
			this.nextEntry = e.next;
			// The key is rebuilt from the hash field, which holds the same int as key.
			return this.returnKeys ? new Integer(e.hash) : e.value;
		}
		// Thrown once every bucket and chain has been used up.
		throw new NoSuchElementException("IntHashtableEnumerator");
	}

}
