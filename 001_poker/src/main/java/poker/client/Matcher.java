/*
 * Declares a test of whether one object matches a given template object.
 */
package poker.client;

public interface Matcher {

    public abstract boolean matches(Object other, Object template);
}
