/*
 * Shared constant values: a ColoredValue built from null, the two Boolean values, and the integers
 * zero, two and four.
 */
package poker.client;

public interface GameConstants
{

    public static final ColoredValue NONE = new ColoredValue(null);
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    public static final Integer TWO = new Integer(2);
    public static final Integer FOUR = new Integer(4);
    public static final Integer ZERO = new Integer(0);
}
