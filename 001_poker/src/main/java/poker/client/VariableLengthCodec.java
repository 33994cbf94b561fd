/*
 * Packs a signed long into one to six bytes and reads it back. The top three bits of the first
 * byte pick one of eight formats, and codeLength gives each format's byte count; decode reads the
 * first byte, then the rest, and decodeBytes rebuilds the value. Formats favor small values, whole
 * multiples of 100 (stored divided by 100) and the 32 values of a lookup table.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VariableLengthCodec
{
  private static int[] lengths;
  private static Map indexByValue;
  
  private static int lengthOfCode(int code)
  {
    // Top three bits of the first byte, 0 to 7.
    return code >> 5;
  }
  
  private static int codeLength(int code)
  {
    switch (code)
    {
    case 0: 
      return 1;
    case 1: 
      return 1;
    case 2: 
      return 2;
    case 3: 
      return 2;
    case 4: 
      return 3;
    case 5: 
      return 3;
    case 6: 
      return 4;
    case 7: 
      return 6;
    }
    throw new IllegalArgumentException("Code must be within 0 to 7. Is now " + code);
  }
  
  private static void initTables()
  {
    lengths = new int[] { 1, 2, 3, 4, 5, 6, 8, 10, 
      12, 15, 16, 20, 25, 30, 
      40, 50, 60, 70, 75, 80, 
      90, 125, 150, 175, 225, 250, 
      275, 325, 350, 375, 425, 450 };
    
    // Keyed by Long so encode can look up its long argument directly.
    indexByValue = new HashMap();
    for (int i = 0; i < lengths.length; i++) {
      indexByValue.put(new Long(lengths[i]), new Integer(i));
    }
  }
  
  static { initTables(); }
  
  // The first byte holds a 3-bit format code, a sign bit and the high bits of the magnitude.
  private static int[] encode(long value)
  {
    // Clamps to plus or minus (2^44 - 1), the most the six-byte form holds: 4 bits in the first
    // byte plus 40 in the rest.
    if (value > 17592186044415L) {
      value = 17592186044415L;
    }
    if (value < -17592186044415L) {
      value = -17592186044415L;
    }
    boolean exact = value % 100L == 0L;
    boolean signed = value < 0L;
    long v = value < 0L ? -value : value;
    long vExact = v / 100L;
    long vExactSigned = value / 100L;
    

    // Single byte: 0 to 3100 in steps of 100 stores value/100 in the low five bits. Example: 3100
    // becomes 31, byte 0x1F.
    if ((exact) && (value >= 0L) && (value <= 3100L)) {
      return new int[] { (int)vExact };
    }
    
    // Table hit: byte 0x20 plus the index. Example: 150 sits at index 22 and becomes 0x36.
    Integer predefined = (Integer)indexByValue.get(new Long(value));
    if (predefined != null) {
      return new int[] { 0x20 + predefined.intValue() };
    }
    
    // Every later form puts the sign in bit 0x10 and 4 magnitude bits in the first byte. Example:
    // -250 gives 0x50, 0xFA.
    if ((!exact) && (value >= -4095L) && (value <= 4095L)) {
      return new int[] { 0x40 + (signed ? 16 : 0) + (int)(v >> 8), (int)v & 0xFF };
    }
    

    if ((exact) && (vExactSigned >= -4095L) && (vExactSigned <= 4095L)) {
      return new int[] { 0x60 + (signed ? 16 : 0) + (int)(vExact >> 8), (int)vExact & 0xFF };
    }
    

    // Tried before the scaled 3-byte form, so only exact values beyond this range use that form.
    if ((value >= -1048575L) && (value <= 1048575L))
    {
      return new int[] { 0x80 + (signed ? 16 : 0) + (int)(v >> 16), 
        (int)(v >> 8 & 0xFF), (int)(v & 0xFF) };
    }
    

    if ((exact) && (vExactSigned >= -1048575L) && (vExactSigned <= 1048575L))
    {
      return new int[] { 0xA0 + (signed ? 16 : 0) + (int)(vExact >> 16), 
        (int)(vExact >> 8 & 0xFF), (int)(vExact & 0xFF) };
    }
    

    if ((value >= -268435455L) && (value <= 268435455L))
    {
      return new int[] { 0xC0 + (signed ? 16 : 0) + (int)(v >> 24), 
        (int)(v >> 16 & 0xFF), (int)(v >> 8 & 0xFF), (int)(v & 0xFF) };
    }
    



    return new int[] { 0xE0 + (signed ? 16 : 0) + (int)(v >> 40), 
      (int)(v >> 32 & 0xFF), (int)(v >> 24 & 0xFF), (int)(v >> 16 & 0xFF), (int)(v >> 8 & 0xFF), 
      (int)(v & 0xFF) };
  }
  

  public static long decode(DataInputStream in)
    throws IOException
  {
    int firstByte = in.readUnsignedByte();
    int arrayLength = codeLength(lengthOfCode(firstByte));
    
    int[] array = new int[arrayLength];
    array[0] = firstByte;
    for (int i = 1; i < arrayLength; i++)
      array[i] = in.readUnsignedByte();
    return decodeBytes(array);
  }
  
  private static long decodeBytes(int[] array) {
    int code = array[0] >> 5;
    boolean negative = (array[0] & 0x10) != 0;
    int rest = array[0] & 0x1F;
    
    long value;
    switch (code)
    {
    // Formats 0 and 1 use all five low bits as data, including 0x10, so the sign is forced off and
    // they hold only non-negative values.
    case 0: 
      value = (array[0] & 0x1F) * 100;
      negative = false;
      break;
    case 1: 
      value = lengths[(array[0] & 0x1F)];
      negative = false;
      break;
    case 2: 
      value = ((array[0] & 0xF) << 8 | array[1]);
      break;
    case 3: 
      value = ((array[0] & 0xF) << 8 | array[1]) * 100;
      break;
    case 4: 
      value = (long)(array[0] & 0xF) << 16 | (long)array[1] << 8 | array[2];
      break;
    case 5: 
      value = (((long)(array[0] & 0xF) << 16 | (long)array[1] << 8 | array[2]) * 100L);
      break;
    case 6: 
      value = (long)(array[0] & 0xF) << 24 | (long)array[1] << 16 | (long)array[2] << 8 | array[3];
      
      break;
    case 7: 
      value = (long)(array[0] & 0xF) << 40 | (long)array[1] << 32 | (long)array[2] << 24 | (long)array[3] << 16 | (long)array[4] << 8 | array[5];
      
      break;
    default: 
      throw new IllegalArgumentException("Unable to unpack array");
    }
    
    return negative ? -value : value;
  }
  

  public static void write(DataOutputStream out, long value)
    throws IOException
  {
    int[] array = encode(value);
    for (int i = 0; i < array.length; i++) {
      out.writeByte(array[i]);
    }
  }
}
