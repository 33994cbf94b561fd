/*
 * Keeps a name and an int whose bits are separate flags that are flipped and tested by bit index;
 * reset clears both the name and the bits.
 */
package poker.client;

public class BitFlagSet
{
  private String name = "";
  private int flags = 0;

  public BitFlagSet()
  {
    this.name = "";
    this.flags = 0;
  }

  public void reset()
  {
    this.flags = 0;
    this.name = "";
  }

  public int getFlags()
  {
    return this.flags;
  }

  public boolean isFlagSet(int paramInt)
  {
    // Java takes a shift count modulo 32, so index 33 tests the same bit as index 1.
    return ((this.flags & 1 << paramInt) > 0);
  }

  public boolean nameEquals(String paramString)
  {
    // A name set to null through setName never matches, not even a null argument.
    if (this.name == null)
      return false;
    return this.name.equals(paramString);
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  // Shows the name, the lowest five flag bits and the raw value.
  public String toString()
  {
    String str = new StringBuffer().append(this.name).append(":").toString();
    // Bit 0 is printed first, so a set named "a" with flags 6 prints as "a:01100( 6 )".
    for (int i = 0; i < 5; ++i)
    {
      if ((this.flags & 1 << i) > 0)
      {
        str = new StringBuffer(String.valueOf(str)).append("1").toString();
        continue;
      }
      str = new StringBuffer(String.valueOf(str)).append("0").toString();
    }
    str = new StringBuffer(String.valueOf(str)).append("( ").append(this.flags).append(" )").toString();
    return str;
  }

  public void toggleFlag(int paramInt)
  {
    // XOR flips a single bit: flags 5 (binary 101) with index 1 become 7, and a second call brings
    // them back to 5.
    this.flags ^= 1 << paramInt;
  }
}
