/*
 * Abstract base for objects that write themselves to and read themselves from Data streams, with
 * static helpers for the shared formats: ChipAmount arrays, int arrays and tables of typed values
 * keyed by strings. Every array or table goes out as an int count followed by its elements, and
 * each read helper takes in exactly what its write helper puts out, so each pair must be changed
 * together. size simply calls count.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class SerialObject
  implements Serializable, Seats
{
  public abstract SerialObject getSeat(int paramInt);

  public abstract int count();

  public abstract int getCount();

  public int size()
  {
    return count();
  }

  public abstract int getSize();

  /**
   * Reads the count and then builds that many ChipAmount objects from the stream in order. A
   * negative count throws NegativeArraySizeException, and a stream that ends early throws
   * EOFException.
   */
  public static ChipAmount[] readArray(DataInputStream paramDataInputStream)
    throws IOException
  {
    int i = paramDataInputStream.readInt();
    ChipAmount[] arrayOfChipAmount = new ChipAmount[i];
    for (int j = 0; j < i; ++j)
      arrayOfChipAmount[j] = new ChipAmount(paramDataInputStream);
    return arrayOfChipAmount;
  }

  public abstract void readFrom(DataInputStream paramDataInputStream)
    throws IOException;

  /**
   * Matches writeIntArray: the ints 2, 7, 9 read as the array {7, 9}.
   */
  public static int[] readIntArray(DataInputStream paramDataInputStream)
    throws IOException
  {
    int i = paramDataInputStream.readInt();
    int[] arrayOfInt = new int[i];
    for (int j = 0; j < i; ++j)
      arrayOfInt[j] = paramDataInputStream.readInt();
    return arrayOfInt;
  }

  // Each entry is a UTF key, a one-byte type tag and the value.
  public static Hashtable readTable(DataInputStream paramDataInputStream)
    throws IOException
  {
    // readUTF never returns null, so every key can go into the Hashtable; if a key appears twice,
    // the later value replaces the earlier one.
    int i = paramDataInputStream.readInt();
    Hashtable localHashtable = new Hashtable(i);
    for (int j = 0; j < i; ++j)
    {
      String str = paramDataInputStream.readUTF();
      Object localObject;
      // Any tag outside 0 to 4 stops the whole read with IOException, and the entries read so far
      // are lost.
      switch (paramDataInputStream.readByte())
      {
      case 0:
        localObject = paramDataInputStream.readUTF();
        break;
      case 1:
        localObject = new Integer(paramDataInputStream.readInt());
        break;
      case 2:
        localObject = new Float(paramDataInputStream.readFloat());
        break;
      case 3:
        localObject = new Double(paramDataInputStream.readDouble());
        break;
      case 4:
        localObject = (paramDataInputStream.readBoolean()) ? Boolean.TRUE : Boolean.FALSE;
        break;
      default:
        throw new IOException("Invalid type tag");
      }
      localHashtable.put(str, localObject);
    }
    return localHashtable;
  }

  public static void writeArray(DataOutputStream paramDataOutputStream, ChipAmount[] paramArrayOfChipAmount)
    throws IOException
  {
    // A null array, or a null element reached in the loop, throws NullPointerException, and in the
    // second case part of the data has already been written.
    int i = paramArrayOfChipAmount.length;
    paramDataOutputStream.writeInt(i);
    for (int j = 0; j < i; ++j)
      paramArrayOfChipAmount[j].writeTo(paramDataOutputStream);
  }

  public abstract void writeTo(DataOutputStream paramDataOutputStream)
    throws IOException;

  public static void writeIntArray(DataOutputStream paramDataOutputStream, int[] paramArrayOfInt)
    throws IOException
  {
    int i = paramArrayOfInt.length;
    paramDataOutputStream.writeInt(i);
    for (int j = 0; j < i; ++j)
      paramDataOutputStream.writeInt(paramArrayOfInt[j]);
  }

  public static void writeTable(DataOutputStream paramDataOutputStream, Hashtable paramHashtable)
    throws IOException
  {
    // Hashtable gives no fixed iteration order, so two tables with the same contents can be
    // written as different byte sequences.
    Set localSet = paramHashtable.entrySet();
    paramDataOutputStream.writeInt(localSet.size());
    Iterator localIterator = localSet.iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      // Keys must be Strings; any other key type throws ClassCastException here.
      paramDataOutputStream.writeUTF((String)localEntry.getKey());
      Object localObject = localEntry.getValue();
      if (localObject instanceof String)
      {
        // Each tag written here must match the case readTable uses for that type.
        paramDataOutputStream.writeByte(0);
        paramDataOutputStream.writeUTF((String)localObject);
        continue;
      }
      if (localObject instanceof Integer)
      {
        paramDataOutputStream.writeByte(1);
        paramDataOutputStream.writeInt(((Integer)localObject).intValue());
        continue;
      }
      if (localObject instanceof Float)
      {
        paramDataOutputStream.writeByte(2);
        paramDataOutputStream.writeFloat(((Float)localObject).floatValue());
        continue;
      }
      if (localObject instanceof Double)
      {
        paramDataOutputStream.writeByte(3);
        paramDataOutputStream.writeDouble(((Double)localObject).doubleValue());
        continue;
      }
      if (!(localObject instanceof Boolean))
        continue;
      paramDataOutputStream.writeByte(4);
      paramDataOutputStream.writeBoolean(((Boolean)localObject).booleanValue());
    }
  }
}
