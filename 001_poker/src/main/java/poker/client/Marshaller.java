package poker.client;

import java.io.ByteArrayInputStream;

/**
* The place where all TCP messages are serialized and unserialized.<P>
*
* Wire messages have the following format:<P>
*
* offset 0 -  8 header (described below) <P>
* offset 9 - ... length byte array data (marshalled SerialObject)<P>
*
* The header is formatted as follows:<P>
*
* offset 0 byte type (EVENT, REQUEST or REPLY)<P>
* offset 1 - 4 int txId<br>
* offset 5 - 8 int length<P>
*
* All integers are big-endian.<P>
*/
public final class Marshaller
{

    /**
     * Message type codes, written at offset 0 of the header and decoded by describe.
     */
    public static final byte REQUEST = (byte) 0x8e;
    public static final byte REPLY = (byte) 0xe8;
    public static final byte EVENT = (byte) 0xe7;

    /**
     * Further codes at offset 0 that only describe recognizes.
     */
    public static final byte OPEN = (byte) 0x30;
    public static final byte OPEN_OK = (byte) 0x37;
    public static final byte OPEN_ERR = (byte) 0x3f;
    public static final byte CLOSE = (byte) 0x40;
    public static final byte CLOSE_OK = (byte) 0x47;
    public static final byte CLOSE_ERR = (byte) 0x4f;

    /**
     * 9 = 1 type byte + 4 txId bytes + 4 length bytes. Events use only the first 5 of these bytes.
     */
    public static final int HEADER_LEN = 9; // type(1) + txId(4) + len(4)
    private static final int INTEGER_SIZE = 4;
    private static final int OFFSET_TYPE = 0;
    private static final int OFFSET_TXID = 1;
    private static final int OFFSET_LEN = 5;

    private static final int MSG_BUFFER_SIZE = 1024 * 64;
    /**
     * One 64 KiB buffer shared by every marshal call, which is why both marshal methods are
     * synchronized.
     */
    private static final GrowableByteStream scratch =
            new GrowableByteStream(MSG_BUFFER_SIZE);

    /**
    * Builds a header byte vector (offset 0 to 8)
    * @param type The message type
    * @param xId txId or open flags
    * @param length length of rest of message, 0 if this was buffer containing just header
    * @return The byte[] representing the message (beginning) only
    */
    public static byte[] buildHeader(byte type, int xId, int length)
    {
        byte[] header = new byte[HEADER_LEN];
        header[OFFSET_TYPE] = type;
        writeInt(header, OFFSET_TXID, xId);
        writeInt(header, OFFSET_LEN, length);

        return header;
    }

    /**
    * Marshals an EVENT client -> server
    * @param payload the message
    * @param xId the txId
    * @return byte[] containing the event, with a header of type and txId only
    */
    public static synchronized byte[] marshal(SerialObject payload, int xId)
            throws CodedException
    {
        if ( payload instanceof PackedEvent )
        {
            PackedEvent p = (PackedEvent) payload;
            // A pre-packed event must carry the same id as the one requested. Its bytes are
            // returned as they are.
            if ( p.count != xId )
            {
                throw new IllegalArgumentException(
                        "Wrong targetId supplied");
            }
            return p.getPackedData();
        }

        // Writes the header directly into the scratch buffer, which the growable stream is assumed
        // to provide with at least 5 bytes.
        byte[] header = scratch.getBuffer();
        header[OFFSET_TYPE] = EVENT;
        writeInt(header, OFFSET_TXID, xId);
        // Sets the count to 5, so the payload follows type and txId directly and no length field
        // is written.
        scratch.setCount(HEADER_LEN - INTEGER_SIZE);
        try
        {
            MessageRegistry.getDefault().write(payload, scratch);
        }
        catch (Exception e)
        {
            // Every write failure is rethrown as CodedException carrying the cause's text.
            throw new CodedException("marshal failure: " + e);
        }
        // Returns a copy, so the scratch buffer can be reused by the next call.
        return scratch.toByteArray();
    }


    /**
    * Marshals a REQUEST client -> server
    * @param payload the message
    * @param length header value written at offset 1
    * @param flags header value written at offset 5
    * @return byte[] containing the request, with full header
    */
    public static synchronized byte[] marshal(
            AbstractCounter payload,
            int length,
            int flags) throws CodedException
    {
        // Unlike the event form, this writes the full 9-byte header. The value passed as length
        // goes into the txId slot and flags into the length slot.
        byte[] header = scratch.getBuffer();

        header[OFFSET_TYPE] = REQUEST;
        writeInt(header, OFFSET_TXID, length);
        writeInt(header, OFFSET_LEN, flags);
        scratch.setCount(HEADER_LEN);
        try
        {
            MessageRegistry.getDefault().write(payload, scratch);
        }
        catch (Exception e)
        {
            throw new CodedException("marshal failure: " + e);
        }
        return scratch.toByteArray();
    }

    /**
    * @param b byte array
    * @param offset start offset in array
    * @return the big-endian integer at byte[offset...offset+3]
    */
    public static int readInt(byte[] b, int offset)
    {
        // Masking each byte with 0xff stops sign extension. For example, bytes 00 00 01 2c read as
        // 300.
        return  ((((int) b[offset])&0xff)<<24) +
                ((((int) b[offset+1])&0xff)<<16) +
                ((((int) b[offset+2])&0xff)<<8) +
                (((int) b[offset+3])&0xff);
    }

    /**
    * Describes the contents of the message
    * @param pkt
    * @return a debug string describing the packet
    */
    public static String describe(byte[] pkt)
    {
        StringBuffer res = new StringBuffer();
        if ( pkt == null )
        {
            res.append("<null packet>");
        }
        else
        {
            // Throws on an empty array. Only the type byte and the txId are described, not the
            // length.
            switch (pkt[0])
            {
                case EVENT:
                    {
                        res.append("EVENT ");
                        break;
                    }
                case REQUEST:
                    {
                        res.append("REQUEST ");
                        break;
                    }
                case REPLY:
                    {
                        res.append("REPLY ");
                        break;
                    }
                case OPEN:
                    {
                        res.append("OPEN ");
                        break;
                    }
                case OPEN_OK:
                    {
                        res.append("OPEN_OK ");
                        break;
                    }
                case OPEN_ERR:
                    {
                        res.append("OPEN_ERR ");
                        break;
                    }
                case CLOSE:
                    {
                        res.append("CLOSE ");
                        break;
                    }
                case CLOSE_OK:
                    {
                        res.append("CLOSE_OK ");
                        break;
                    }
                case CLOSE_ERR:
                    {
                        res.append("CLOSE_ERR ");
                        break;
                    }
                default:
                    {
                        res.append("<unknown>");
                    }
            }
            res.append(readInt(pkt, OFFSET_TXID));
        }
        return res.toString();
    }

    /**
    * Decodes a byte buffer containing an EVENT message
    * @param pkt The byte array containing the message with its type and txId header
    * @return the decoded object
    * @throws CodedException if the byte array could not be unmarshalled
    */
    public static SerialObject unmarshal(byte[] pkt) throws CodedException
    {
        // Events carry no length field
        ByteArrayInputStream src =
                new ByteArrayInputStream(pkt, HEADER_LEN - INTEGER_SIZE,
                        pkt.length - (HEADER_LEN - INTEGER_SIZE));
        try
        {
            return MessageRegistry.getDefault().read(src);
        }
        catch (Exception e)
        {
            throw new CodedException("unmarshal failure: " + e);
        }
    }

    /**
    * Decodes a byte buffer containing a REPLY message
    * @param pkt The byte array containing the message with its full header
    * @return the decoded object
    * @throws CodedException if the byte array could not be unmarshalled
    */
    public static EventPayload unmarshalResponse(byte[] pkt) throws CodedException
    {
        // The payload starts after the full 9-byte header. A packet shorter than 9 bytes makes the
        // stream constructor throw.
        ByteArrayInputStream src =
                new ByteArrayInputStream(pkt, HEADER_LEN, pkt.length - HEADER_LEN);
        try
        {
            // The cast fails if the registry returns another type, and the ClassCastException is
            // then wrapped as CodedException.
            return (EventPayload) MessageRegistry.getDefault().read(src);
        }
        catch (Exception e)
        {
            throw new CodedException("unarshal failure: " + e);
        }
    }

    /**
    * Decodes a byte buffer containing a message with a full header
    * @param pkt The byte array containing the message with its full header
    * @return the decoded object
    * @throws CodedException if the byte array could not be unmarshalled
    */
    public static AbstractCounter unmarshalEvent(byte[] pkt) throws CodedException
    {
        // The layout is the same as a reply, but the result is cast to AbstractCounter instead.
        ByteArrayInputStream src =
                new ByteArrayInputStream(pkt, HEADER_LEN, pkt.length - HEADER_LEN);
        try
        {
            return (AbstractCounter) MessageRegistry.getDefault().read(src);
        }
        catch (Exception e)
        {
            throw new CodedException("unarshal failure: " + e);
        }
    }

    /**
    * write a big-endian integer at offset
    * @param data The message
    * @param offset The offset
    * @param value The integer to write
    */
    public static void writeInt(byte[] data, int offset, int value)
    {
        // Big-endian, the reverse of readInt. For example, 300 is written as 00 00 01 2c.
        data[offset] = (byte) (value >>> 24 & 0xFF);
        data[offset + 1] = (byte) (value >>> 16 & 0xFF);
        data[offset + 2] = (byte) (value >>> 8 & 0xFF);
        data[offset + 3] = (byte) (value & 0xFF);
    }
}
