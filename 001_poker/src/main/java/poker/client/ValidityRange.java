/*
 * An immutable pair of ints, validAfter and validBefore, that is compared by both values, read
 * from and written to data streams as two ints in the same order, and turned into a short label by
 * describe. EMPTY, the pair 0 and 0, describes as an empty string.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ValidityRange
{
	public static final ValidityRange EMPTY = new ValidityRange(0, 0);

	private final int validAfter;

	private final int validBefore;

	public ValidityRange(int validAfter, int validBefore)
	{
		this.validAfter = validAfter;
		this.validBefore = validBefore;
	}

	public ValidityRange(DataInputStream in) throws IOException
	{
		this.validAfter = in.readInt();
		this.validBefore = in.readInt();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ValidityRange))
		{
			return false;
		}

		ValidityRange other = (ValidityRange) o;

		return validAfter == other.validAfter
				&& validBefore == other.validBefore;
	}

	public String describe()
	{
		if (this.equals(EMPTY))
		{
			return "";
		}
		else if (validBefore - validAfter == 1)
		{
			// A gap of 1 gives "After" plus toRoman(validAfter + 1): the pair 3 and 4 gives "After
			// " + toRoman(4).
			return "After "
					+ StreamUtil.toRoman(validAfter + 1);
		}
		else if (validBefore - validAfter == 2)
		{
			// A gap of 2 names a single value: the pair 3 and 5 gives toRoman(5).
			return StreamUtil.toRoman(validAfter + 2);
		}
		else
		{
			// Larger gaps give a range: the pair 3 and 7 gives toRoman(5) + " - " + toRoman(7).
			return StreamUtil.toRoman(validAfter + 2)
					+ " - "
					+ StreamUtil.toRoman(validBefore);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Combines the same two fields that equals compares, so equal ranges hash alike.
		int hash = 17;
		hash = hash * 37 + validAfter;
		hash = hash * 37 + validBefore;
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "validAfter = " + validAfter + ", " + "validBefore = "
				+ validBefore;
	}

	public void write(DataOutputStream out) throws IOException
	{
		// The write order matches the stream constructor, which reads validAfter first.
		out.writeInt(validAfter);
		out.writeInt(validBefore);
	}

}
