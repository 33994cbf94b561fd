/*
 * Helpers for the data stream format: booleans as one byte, dates as epoch milliseconds with 0
 * meaning null, and strings via writeUTF with "~" marking null. It also provides a Roman numeral
 * formatter for 0..999.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public final class StreamUtil
{

	/**
	 * Splits the value into hundreds, tens and ones digits and joins each digit's numeral; for
	 * example, 487 gives CD + LXXX + VII = CDLXXXVII. Values above 999 return "???" and 0 returns
	 * "0". A negative number yields negative digits that match no case, giving an empty string.
	 */
	public static String toRoman(int number)
	{
		if(number > 999)
			return "???";
		if(number == 0)
			return "0";
		int ones = number % 10;
		number /= 10;
		int tens = number % 10;
		number /= 10;
		int hundreds = number % 10;
		number /= 10;
		String hstr = "";
		String tstr = "";
		String ostr = "";
		switch(hundreds)
		{
		case 1:
			hstr = "C";
			break;

		case 2:
			hstr = "CC";
			break;

		case 3:
			hstr = "CCC";
			break;

		case 4:
			hstr = "CD";
			break;

		case 5:
			hstr = "D";
			break;

		case 6:
			hstr = "DC";
			break;

		case 7:
			hstr = "DCC";
			break;

		case 8:
			hstr = "DCCC";
			break;

		case 9:
			hstr = "CM";
			break;
		}
		switch(tens)
		{
		case 0:
			tstr = "";
			break;

		case 1:
			tstr = "X";
			break;

		case 2:
			tstr = "XX";
			break;

		case 3:
			tstr = "XXX";
			break;

		case 4:
			tstr = "XL";
			break;

		case 5:
			tstr = "L";
			break;

		case 6:
			tstr = "LX";
			break;

		case 7:
			tstr = "LXX";
			break;

		case 8:
			tstr = "LXXX";
			break;

		case 9:
			tstr = "XC";
			break;
		}
		switch(ones)
		{
		case 0:
			ostr = "";
			break;

		case 1:
			ostr = "I";
			break;

		case 2:
			ostr = "II";
			break;

		case 3:
			ostr = "III";
			break;

		case 4:
			ostr = "IV";
			break;

		case 5:
			ostr = "V";
			break;

		case 6:
			ostr = "VI";
			break;

		case 7:
			ostr = "VII";
			break;

		case 8:
			ostr = "VIII";
			break;

		case 9:
			ostr = "IX";
			break;
		}
		return (new StringBuffer(String.valueOf(hstr))).append(tstr).append(ostr).toString();
	}

	public static boolean readBoolean(DataInputStream in)
		throws IOException
	{
		// Only a byte of exactly 1 reads as true; any other value reads as false.
		return in.readUnsignedByte() == 1;
	}

	public static Date readDate(DataInputStream in)
		throws IOException
	{
		long t = in.readLong();
		// 0 is the null marker written by writeDate, so it maps back to null.
		return t != 0L ? new Date(t) : null;
	}

	public static String readNullableString(DataInputStream in)
		throws IOException
	{
		String value = in.readUTF();
		// A real string equal to "~" also reads back as null, since it shares the marker written
		// for null.
		if(value.equals("~"))
			value = null;
		return value;
	}

	public static void writeBoolean(DataOutputStream out, boolean value)
		throws IOException
	{
		out.writeByte(value ? 1 : 0);
	}

	public static void writeDate(DataOutputStream out, Date value)
		throws IOException
	{
		out.writeLong(value == null ? 0L : value.getTime());
	}

	public static void writeNullableString(DataOutputStream out, String value)
		throws IOException
	{
		if(value == null)
			out.writeUTF("~");
		else
			out.writeUTF(value);
	}
}
