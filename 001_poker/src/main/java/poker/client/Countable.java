/*
 * Declares one method, size, for objects that can report an int count.
 */
package poker.client;

public interface Countable {

    public abstract int size();
}
