/*
 * Acts as a factory for reply payloads: getSeat maps a message type to a new anonymous
 * EventPayload whose count() returns that same type. In each one, readFrom and writeTo use the
 * same single-field DataInput/DataOutput encoding, so a written reply reads back unchanged. Types
 * 5001, 5002, 5003 and 5005 are handled; any other type, such as 5004, returns null, so callers
 * must check the result.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class EventPayload extends SerialObject implements Seats
{

  public EventPayload()
  {
  }

  public SerialObject getSeat(int messageType)
  {
    EventPayload result = null;
    switch (messageType)
    {

      case 5001:
        // The void reply has no body: readFrom and writeTo touch no bytes, so the stream position
        // is left unchanged.
        result = new EventPayload()
        {

          public int count()
          {
            return 5001;
          }

          public void readFrom(DataInputStream in) throws IOException
          {
          }

          public String toString()
          {
            return "Reply.VoidReply";
          }

          public void writeTo(DataOutputStream out) throws IOException
          {
          }

        };
        break;

      case 5002:
        // The value is written as a single byte by writeBoolean.
        result = new EventPayload()
        {

          public boolean value;

          public int count()
          {
            return 5002;
          }

          public void readFrom(DataInputStream in) throws IOException
          {
            this.value = in.readBoolean();
          }

          public String toString()
          {
            return new StringBuffer("Reply.BooleanReply[ ").append(value)
                .append(" ]").toString();
          }

          public void writeTo(DataOutputStream out) throws IOException
          {
            out.writeBoolean(this.value);
          }

        };
        break;

      case 5003:
        // The value is written as four big-endian bytes.
        result = new EventPayload()
        {

          public int value;

          public int count()
          {
            return 5003;
          }

          public void readFrom(DataInputStream in) throws IOException
          {
            this.value = in.readInt();
          }

          public String toString()
          {
            return new StringBuffer("Reply.IntReply[ ").append(value)
                .append(" ]").toString();
          }

          public void writeTo(DataOutputStream out) throws IOException
          {
            out.writeInt(this.value);
          }

        };
        break;

      case 5005:
        result = new EventPayload()
        {

          private String value;

          public int count()
          {
            return 5005;
          }

          public String getValue()
          {
            return this.value;
          }

          public void readFrom(DataInputStream in) throws IOException
          {
            this.value = in.readUTF();
          }

          public String toString()
          {
            return new StringBuffer("Reply.StringReply[ ").append(value)
                .append(" ]").toString();
          }

          public void writeTo(DataOutputStream out) throws IOException
          {
            // writeUTF prefixes the modified UTF-8 bytes with a two-byte length, so a string over
            // 65535 encoded bytes makes this throw UTFDataFormatException.
            out.writeUTF(this.value);
          }

        };
        break;
    }
    return result;
  }

  /**
   * These return fixed values; the anonymous replies override count() but not these.
   */
  public int getCount()
  {
    return 5001;
  }

  public int getSize()
  {
    return 5011;
  }

}
