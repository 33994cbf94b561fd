/*
 * Holds sixteen flag bits that are read from and written to a data stream as one unsigned 16-bit
 * value. isSet tests one bit by index, and toString prints the bits from 15 down to 0.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BitField
{

	public BitField()
	{
		flags = 0;
	}

	public BitField(DataInputStream in)
		throws IOException
	{
		flags = in.readUnsignedShort();
	}

	public boolean isSet(int index)
	{
		return (flags & bitValues[index]) != 0;
	}

	public int getBitCount()
	{
		return 16;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(16);
		for(int i = 15; i >= 0; i--)
			buf.append((flags & bitValues[i]) != 0 ? '1' : '0');

		return new String(buf);
	}

	public void write(DataOutputStream out)
		throws IOException
	{
		out.writeShort(flags);
	}

	private static int bitValues[] = new int[16];
	private static int totalMask = 0;
	private int flags;

	/**
	 * Fills bitValues with 1, 2, 4 ... 32768, so bitValues[i] is the mask for bit i; an index
	 * outside 0..15 makes isSet throw ArrayIndexOutOfBoundsException.
	 */
	static 
	{
		int power_of_2 = 1;
		for(int i = 0; i < bitValues.length; i++)
		{
			bitValues[i] = power_of_2;
			power_of_2 *= 2;
			totalMask += bitValues[i];
		}

	}
}
