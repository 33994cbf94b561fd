package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds six slots of state, each made up of three flag bits.
 */
public class PlayerFlags
{
	/**
	 * One state per slot; each state holds the bits of BIT_MASKS.
	 */
	private final int[] states=new int[6];

	final private static byte[] BIT_MASKS={1,2,4};
	
	
	public void resetSlot(int slot)
	{
		states[slot]=0;
	}
	
	/**
     * Two flag sets are equal when all six states are equal.
     * @param un    Object to be compared to
     * @return      true if the objects are equal
     ***********************************************
     */
    public boolean equals( Object un )
    {
       if( un instanceof PlayerFlags )
       {
          final PlayerFlags lo = ( PlayerFlags )un;
          boolean b = true;
          for (int i=0;i<6;i++)
          	b = b && (this.states[i] == lo.states[i]);          
               
          return( b );
       }
       else       
          return( false );
    }

    public boolean isFlagOne(int slot)
    {
        return(getBit(slot, 1));
    }
    
    public boolean isFlagTwo(int slot)
    {
        return(getBit(slot, 2));
    }

    /**
     * 0 represents the rightmost bit of the byte
     * @param slot
     * @param bit
     * @return true if bit is set
     *****************************************
     */
    public boolean getBit(int slot, int bit)
    {
        // Bit 0 tests mask 1, bit 1 mask 2, bit 2 mask 4.
        return((states[slot] & BIT_MASKS[bit] )!=0);
    }
    
    /**
     * @param slot
     * @return true if flag is on
     *****************************
     */
    public boolean isFlagZero(int slot)
    {
        return(getBit(slot, 0));
    }
    
    public void readFrom(DataInputStream dis) throws IOException
	{
		for (int i=0;i<6;i++)
		{
			// Reads one signed byte per slot into an int; writeTo writes the low byte back, so
			// values round-trip as long as they fit in a byte.
			states[i]=dis.readByte();
		}
	}

    /**
     * 
     * @param slot
     * @param bit
     * @param on true for on, false for off
     *****************************
     */
    public void setBit(int slot, int bit, boolean on)
    {
        if (on)
        {
            states[slot] |= BIT_MASKS[bit];
        }
        else
        {
            states[slot] &= ~BIT_MASKS[bit]; 
        }
        
    }

    public void setFlagOne(int slot, boolean on)
	{
        setBit(slot, 1, on);
	}

    public void setFlagTwo(int slot, boolean on)
	{
        setBit(slot, 2, on);
	}

    /**
     * @param slot position to set
     * @param on   true for on, false for off
     *****************************************
     */
    public void setFlagZero(int slot, boolean on)
    {
        setBit(slot, 0, on);
    }
    
    /**
	 * @return String
	 */
	public String toString()
	{
		return(
				"IMBACKState=" + states[0] + " " +
				"SONHState=" + states[1] + " " +
				"PBNState=" + states[2]+ " " +
				"NMBState=" + states[3]+ " " +
				"MuckHandsState=" + states[4]);
	}
	
	public void writeTo(DataOutputStream dos) throws IOException
	{
		for (int i=0;i<6;i++)
		{
			dos.writeByte( states[i]);
		}
		
	}
}
