/*
 * Immutable money value held as a whole number of cents, so amounts add and compare exactly.
 * Arithmetic methods return new instances and never change the receiver, and comparisons work
 * directly on the cents. Values come in from cents, whole chips, doubles, a TimeAccumulator total
 * or a stream, and go back out as text, a double, whole chips or a stream encoding.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChipAmount
      implements Comparable
{
    public static ChipAmount ZERO = new ChipAmount(0L);
    public static ChipAmount CENT = fromCents(1L);
    public static ChipAmount MINUS_CENT = fromCents(-1L);
    public static ChipAmount ONE = fromCents(100L);
    public static ChipAmount MINUS_ONE = fromCents(-100L);
    /**
     * NONE and FULL below are these same instances, so NONE equals MIN_VALUE and FULL equals
     * MAX_VALUE.
     */
    public static ChipAmount MAX_VALUE = fromCents(99999999999L);
    public static ChipAmount MIN_VALUE = fromCents(-99999999999L);
    /** No amount: a table event's optional pot amount that is absent. */
    public static ChipAmount NONE = MIN_VALUE;
    /** The whole stack: the chip value a winning seat's chips are drawn with. */
    public static ChipAmount FULL = MAX_VALUE;
    private final long cents;

    private ChipAmount()
    {
        this.cents = 0L;
    }

    private ChipAmount(long cents)
    {
        this.cents = cents;
    }

    public ChipAmount(TimeAccumulator accumulator)
    {
        this.cents = accumulator.getTotal();
    }

    /**
     * Reads the variable-length encoding that writeTo produces with the same codec, so the two
     * must stay paired.
     */
    public ChipAmount(DataInputStream s) throws IOException {
        this.cents = VariableLengthCodec.decode(s);
    }

    public ChipAmount add(ChipAmount amount)
    {
        return new ChipAmount(this.cents + amount.cents);
    }

    /**
     * Inclusive at both ends: 100 cents is between 100 and 200.
     */
    public boolean isBetween(ChipAmount lower, ChipAmount upper)
    {
        return (lower.cents <= this.cents) && (this.cents <= upper.cents);
    }

    /**
     * Rounds up to a whole chip, toward positive infinity: 150 cents gives 200, -50 gives 0 and
     * -150 gives -100.
     */
    public ChipAmount roundUp()
    {
        if (!hasFraction())
            return this;
        // Integer division truncates toward zero, so amounts above -100 land on the right chip
        // directly. Lower ones come out one chip too high and need 100 subtracted: -150 gives (-50
        // / 100) * 100 = 0, minus 100 is -100.
        if (this.cents > -100L)
            return new ChipAmount((this.cents + 100L) / 100L * 100L);
        return new ChipAmount((this.cents + 100L) / 100L * 100L - 100L);
    }

    public long getCents()
    {
        return this.cents;
    }

    /**
     * Consistent with equals, since both look only at cents; a non-ChipAmount argument throws
     * ClassCastException.
     */
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;
        long ocents = ((ChipAmount)o).cents;
        if (this.cents < ocents)
            return -1;
        return this.cents == ocents ? 0 : 1;
    }

    /**
     * Integer division truncating toward zero: 250 cents divided by 3 gives 83; a zero factor
     * throws ArithmeticException.
     */
    public ChipAmount divide(long factor)
    {
        return new ChipAmount(this.cents / factor);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ChipAmount)) {
            return false;
        }
        ChipAmount a = (ChipAmount)o;
        return this.cents == a.cents;
    }

    /**
     * Whole chips print without decimals, so 300 gives "3". Otherwise the double form is used,
     * with a zero appended when only tenths show: 150 gives "1.5" then "1.50", and 125 gives
     * "1.25".
     */
    public static String formatCents(long cents)
    {
        String s;
        if (cents % 100L == 0L) {
            s = String.valueOf(cents / 100L);
        }
        else {
            s = String.valueOf(cents / 100.0D);
            if (cents % 10L == 0L) {
                s = new StringBuffer().append(s).append("0").toString();
            }
        }
        return s;
    }

    public static ChipAmount fromCents(long i)
    {
        return new ChipAmount(i);
    }

    /**
     * Rounds to four decimal places, then drops the last two by integer division, so 1.239 becomes
     * 12390 and then 123 cents, truncating rather than rounding to the cent.
     */
    public static ChipAmount fromDouble(double d)
    {
        long l = Math.round(d * 10000.0D) / 100L;
        return new ChipAmount(l);
    }

    public static ChipAmount fromChips(long i)
    {
        return new ChipAmount(i * 100L);
    }

    public static boolean isGreater(ChipAmount c1, ChipAmount c2)
    {
        return c1.cents > c2.cents;
    }

    public boolean hasFraction()
    {
        return this.cents % 100L != 0L;
    }

    /**
     * Folds the high and low 32 bits of cents together, so it agrees with equals because both
     * depend on cents alone.
     */
    public int hashCode()
    {
        return (int)(this.cents ^ this.cents >>> 32);
    }

    /**
     * Truncates toward zero: 250 cents gives 2 chips and -250 gives -2.
     */
    public int getChips()
    {
        return (int)(this.cents / 100L);
    }

    public boolean isGreaterThan(ChipAmount b)
    {
        return this.cents > b.cents;
    }

    public boolean isAtLeast(ChipAmount b)
    {
        return this.cents >= b.cents;
    }

    public boolean isPositive()
    {
        return this.cents > 0L;
    }

    public boolean isLessThan(ChipAmount b)
    {
        return this.cents < b.cents;
    }

    public boolean isAtMost(ChipAmount b)
    {
        return this.cents <= b.cents;
    }

    public boolean isNotPositive()
    {
        return this.cents <= 0L;
    }

    public boolean isNegative()
    {
        return this.cents < 0L;
    }

    public boolean isZero()
    {
        return this.cents == 0L;
    }

    public static boolean isLess(ChipAmount c1, ChipAmount c2)
    {
        return c1.cents < c2.cents;
    }

    public ChipAmount multiply(long factor)
    {
        return new ChipAmount(this.cents * factor);
    }

    public ChipAmount negate()
    {
        return new ChipAmount(-this.cents);
    }

    public ChipAmount subtract(ChipAmount delta)
    {
        return new ChipAmount(this.cents - delta.cents);
    }

    public String toString()
    {
        return formatCents(this.cents);
    }

    public double toDouble()
    {
        return this.cents / 100.0D;
    }

    public void writeTo(DataOutputStream s) throws IOException {
        VariableLengthCodec.write(s, this.cents);
    }
}
