package poker.client;

import java.util.Comparator;

/**
 * A binary heap backed by an array.
 */
public class BinaryHeap {

    /**
     * The heap array.
     */
    public Object[] heap;
    /**
     * Current number of elements.
     */
    public int size = 0;
    /**
     * The comparator, or null if priority queue uses elements'
     * natural ordering.
     */
    public final Comparator comparator;

    /**
     * Create an empty priority queue with the specified initial capacity
     * that orders its elements according to their
     * {@link Comparable natural ordering}.
     * @param initialCapacity the initial capacity for this priority queue
     * @throws IllegalArgumentException if <tt>initialCapacity</tt> is
     * less than 1
     */
    public BinaryHeap(int initialCapacity) {
        this(initialCapacity, null);
    }

    /**
     * Create an empty priority queue with the specified initial capacity
     * that orders its elements according to the specified comparator.
     * @param initialCapacity the initial capacity for this priority queue
     * @param comparator the comparator that will be used to order
     * this priority queue.  if <tt>null</tt>, the {@link Comparable
     * natural ordering} of the elements will be used.
     * @throws IllegalArgumentException if <tt>initialCapacity</tt> is
     * less than 1
     */
    public BinaryHeap(int initialCapacity, Comparator comparator) throws IllegalArgumentException {
        if (initialCapacity <= 0) {
            throw new IllegalArgumentException();
        }

        this.heap = new Object[initialCapacity];
        this.comparator = comparator;
    }

    public synchronized void clear() {
        this.size = 0;
    }

    /**
     * Compares using comparator if specified, or natural order otherwise.
     */
    public int compare(Object x, Object y) {
        return (comparator == null) ? ((Comparable)x).compareTo(y) : comparator.compare(x, y);
    }

    public synchronized Object poll() {
        if (this.size < 1) {
            return null;
        }
        final Object[] array = heap;
        int child = 0;
        Object result = array[child];
        --this.size;

        // the last element is sifted down from the root
        Object x = array[this.size];
        while (true) {
            int leftIndex = left(child);
            if (leftIndex >= size) {
                break;
            }
            int right = rightChild(child);
            int smaller = ((right < size)
                    && (compare(array[leftIndex], array[right]) >= 0))
                    ? right : leftIndex;
            if (compare(x,
                    array[smaller]) <= 0) {
                break;
            }
            array[child] = array[smaller];
            child = smaller;
        }
        array[child] = x;

        return result;

    }

    /**
     * Adds the specified element to this priority queue.
     * @param o the element to add
     * @throws ClassCastException if the specified element cannot be compared
     * with elements currently in the priority queue according to the
     * priority queue's ordering
     */
    public synchronized void offer(Object o) {
        if (size >= heap.length) {
            Object[] newHeap = new Object[3 * heap.length / 2 + 1];
            System.arraycopy(heap, 0, newHeap, 0, heap.length);
            heap = newHeap;
        }
        int n = this.size;
        ++this.size;

        int child = n;


        while (child > 0) {

            int parent = parent(child);
            if (compare(o,
                    heap[parent])
                    >= 0) {
                break;
            }

            heap[child] = heap[parent];
            child = parent;
        }

        heap[child] = o;
    }

    public final int left(int i) {
        return 2 * i + 1;
    }

    public final int parent(int index) {
        return (index - 1) / 2;
    }


    public synchronized Object peek() {
        return (size > 0) ? heap[0] : null;
    }

    public final int rightChild(int i) {
        return 2 * (i + 1);
    }


}
