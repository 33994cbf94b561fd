package poker.client;

/**
 * Helpers that provide two-byte masks.
 */
public class ByteMasks
{
    /**
     * Shared arrays are returned as-is, so a caller writing into them changes them for every other
     * caller.
     */
    static private final byte[] EMPTY_PAIR = new byte[ 2 ];
    static private final byte[] SECOND_BYTE_PAIR = { 0, -1 };
    /**
     * Retrieve an empty pair
     **********************
     */
    static public byte[] getEmptyPair()
    {
        return( EMPTY_PAIR );
    }

    /**
     * Retrieve a pair that only has the first byte set
     *************************************************
     */
    static public byte[] pairFirst( byte one )
    {
        final byte[] pair = new byte[ 2 ];
        pair[ 0 ] = one;
        return( pair );
    }

    /**
     * Retrieve a pair that only has the second byte set
     **************************************************
     */
    static public byte[] getSecondBytePair()
    {
        return( SECOND_BYTE_PAIR );
    }

    /**
     * Retrieve a pair that only has the second byte set
     **************************************************
     */
    static public byte[] pairSecond( byte two )
    {
        final byte[] pair = new byte[ 2 ];
        pair[ 1 ] = two;
        return( pair );
    }
}
