/*
 * A Dictionary keyed by int that uses separate chaining. Each bucket holds a singly linked list of
 * IntHashtableEntry, and an entry's key is also its hash. When an insert finds count at threshold,
 * putValue calls rehash to grow the bucket array to 2n+1. The Object-keyed get, put and remove
 * accept only Integer keys and delegate to the int methods. keys and elements return
 * IntHashtableEnumerator walks over the bucket array as it stands at the time of the call.
 */
package poker.client;

import java.util.Dictionary;
import java.util.Enumeration;

public class IntHashtable extends Dictionary implements Cloneable {

	/**
	 * A key's bucket index is (key & 0x7fffffff) % buckets.length.
	 */
	private IntHashtableEntry[] buckets;

	private int count;

	/**
	 * The count at which the next new key triggers rehash. It is capacity * loadFactor truncated,
	 * so the defaults give 101 * 0.75 = 75.
	 */
	private int threshold;

	private float loadFactor;

	public IntHashtable() {
		this(101, 0.75F);
	}

	public IntHashtable(final int capacity, final float loadFactor) {
		// A capacity or load factor of zero or below is rejected.
		if ((capacity <= 0) || (loadFactor <= 0.0D)) {
			throw new IllegalArgumentException();
		}
		this.loadFactor = loadFactor;
		this.buckets = new IntHashtableEntry[capacity];
		this.threshold = (int) (capacity * loadFactor);
	}

	public synchronized void clear() {
		final IntHashtableEntry tab[] = this.buckets;
		int index = tab.length;
		while (--index >= 0) {
			tab[index] = null;
		}
		this.count = 0;
	}

	public synchronized Object clone() {
		try {

			// super.clone carries count, threshold and loadFactor across. Each chain is then
			// copied through IntHashtableEntry.clone, so the copy's links are independent while
			// the values are shared.
			final IntHashtable t = (IntHashtable) super.clone();
			t.buckets = new IntHashtableEntry[this.buckets.length];
			for (int i = this.buckets.length; i-- > 0;) {
				final IntHashtableEntry ihte = this.buckets[i];
				final IntHashtableEntry e = ihte != null ? (IntHashtableEntry) ihte.clone() : null;
				t.buckets[i] = e;
			}

			return t;
		} catch (final CloneNotSupportedException loc) {
			throw new InternalError();
		}
	}

	public synchronized Enumeration elements() {
		return new IntHashtableEnumerator(this, this.buckets, false);
	}

	public synchronized Object findValue(final int key) {
		final IntHashtableEntry tab[] = this.buckets;
		final int hash = key;
		// Masking the sign bit keeps the index non-negative. For example, key -1 becomes
		// 0x7fffffff, which modulo 101 gives bucket 33.
		int index = (hash & 0x7fffffff) % tab.length;
		for (IntHashtableEntry e = tab[index]; e != null; e = e.next) {
			// key and hash hold the same int, so an entry matches only when both equal the
			// looked-up key.
			if (e.key != hash || e.hash != key) {
				continue;
			}
			return e.value;
		}
		return null;
	}

	public Object get(final Object key) {
		if (!(key instanceof Integer)) {
			throw new IllegalArgumentException("key is not an Integer");
		}
		return findValue(((Integer) key).intValue());
	}

	public boolean isEmpty() {
		return this.count == 0;
	}

	public synchronized Enumeration keys() {
		return new IntHashtableEnumerator(this, this.buckets, true);
	}

	public synchronized Object putValue(final int key, final Object value) {
		// Nulls are refused, so a null return from findValue, putValue or removeValue always means
		// the key was absent.
		if (value == null) {
			throw new NullPointerException();
		}
		final IntHashtableEntry tab[] = this.buckets;
		final int hash = key;
		int index = (hash & 0x7fffffff) % tab.length;
		for (IntHashtableEntry e = tab[index]; e != null; e = e.next) {
			if (e.key != hash || e.hash != key) {
				continue;
			}
			final Object old = e.value;
			e.value = value;
			return old;
		}

		// This runs only for a new key when the table is at threshold. After rehash, tab and index
		// would point at the old array, so the insert is retried. For example, with the defaults a
		// 76th key grows the array to 203 buckets with threshold 152.
		if (this.count >= this.threshold) {
			rehash();
			return putValue(key, value);
		}
		final IntHashtableEntry e = new IntHashtableEntry(this);
		e.key = hash;
		e.hash = key;
		e.value = value;
		// The new entry is pushed at the head of its chain.
		e.next = tab[index];
		tab[index] = e;
		this.count++;
		return null;
	}

	public Object put(final Object key, final Object value) {
		if (!(key instanceof Integer)) {
			throw new IllegalArgumentException("key is not an Integer");
		}
		return putValue(((Integer) key).intValue(), value);
	}

	/**
	 * Builds an array of 2n+1 buckets, resets threshold from the new capacity and relinks every
	 * entry by its key. Pushing each entry at a head reverses the order within chains.
	 */
	public void rehash() {
		final int oldCapacity = this.buckets.length;
		final IntHashtableEntry oldMap[] = this.buckets;
		final int newCapacity = oldCapacity * 2 + 1;
		final IntHashtableEntry newMap[] = new IntHashtableEntry[newCapacity];
		this.threshold = (int) (newCapacity * this.loadFactor);
		this.buckets = newMap;
		IntHashtableEntry old;
		for (int i = oldCapacity; i-- > 0;) {
			for (old = oldMap[i]; old != null;) {
				final IntHashtableEntry e = old;
				old = old.next;
				final int index = (e.key & 0x7fffffff) % newCapacity;
				e.next = newMap[index];
				newMap[index] = e;
			}

		}

	}

	public synchronized Object removeValue(final int key) {
		final IntHashtableEntry tab[] = this.buckets;
		final int hash = key;
		int index = (hash & 0x7fffffff) % tab.length;
		IntHashtableEntry e = tab[index];
		// prev trails e, so a match can be unlinked from the middle of a chain, or from the bucket
		// slot itself when it is the head.
		for (IntHashtableEntry prev = null; e != null; e = e.next) {
			if (e.key == hash && e.hash == key) {
				if (prev != null) {
					prev.next = e.next;
				} else {
					tab[index] = e.next;
				}
				this.count--;
				return e.value;
			}
			prev = e;
		}

		return null;
	}

	public Object remove(final Object key) {
		if (!(key instanceof Integer)) {
			throw new IllegalArgumentException("key is not an Integer");
		}
		return removeValue(((Integer) key).intValue());
	}

	public int size() {
		return this.count;
	}

	public synchronized String toString() {
		// The keys and elements enumerators walk the same bucket array in the same order, so the
		// i-th key pairs with the i-th value. An empty table gives max -1 and prints {}.
		final int max = size() - 1;
		final StringBuffer buf = new StringBuffer();
		final Enumeration k = keys();
		final Enumeration e = elements();
		buf.append("{");
		for (int i = 0; i <= max; i++) {
			final String s1 = k.nextElement().toString();
			final String s2 = e.nextElement().toString();
			buf.append((new StringBuffer()).append(s1).append("=").append(s2).toString());
			if (i < max) {
				buf.append(", ");
			}
		}

		buf.append("}");
		return buf.toString();
	}

}
