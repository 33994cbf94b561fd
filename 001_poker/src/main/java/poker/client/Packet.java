/*
 * Pairs a token byte with a data array, kept as given. toString prints the token as unsigned hex
 * plus the data length; e.g. token (byte)0xA5, which is -91, masks to 165 and prints as a5.
 */
package poker.client;

public class Packet
{

    public Packet(byte token, byte data[])
    {
        this.token = token;
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }

    public byte getType()
    {
        return token;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Token 0x");
        sb.append(Integer.toHexString(0xff&token));
        sb.append(data != null ? " [size " + data.length + "]" : "");
        return sb.toString();
    }

    public static String toHexString(byte b)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Token 0x");
        sb.append(Integer.toHexString(0xff&b));
        return sb.toString();
    }

    private byte token;
    private byte data[];
}
