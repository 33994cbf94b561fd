/*
 * Counts the set bits of an int by testing each of its 32 bit masks.
 */
package poker.client;

public class BitCounter {
    
    public static int bitCount(int v) {
        int count = 0;
        for ( long l = 0x0001; l <= 0x80000000L; l *= 2)
            if ( ( v & l ) > 0 ) count++;
        return count;
    }

}
