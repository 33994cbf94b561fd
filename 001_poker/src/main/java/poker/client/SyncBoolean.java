/*
 * Boolean holder whose reads and getAndSet lock on the inherited self object, which makes the swap
 * atomic. Equality, hashing and ordering all go through the locked getValue.
 */
package poker.client;

public class SyncBoolean extends Identity implements Comparable, Cloneable{
	
	public SyncBoolean(boolean value){
		super();
		this.value = value;
	}
	
	public boolean value; 
	
	public int compareValue(SyncBoolean kt) {
		return compareTo(kt.getValue());
	}
	
	public int compareTo(Object obj) {
		return compareValue((SyncBoolean)obj);
	}
	
	public int compareTo(boolean b) {
    	boolean k = getValue();
    	// false sorts before true: true against false gives 1, and false against true gives -1.
    	return k == b ? 0 : k ? 1 : -1; 
    }
	
	
	public boolean equals(Object obj){
		return obj == null || !(obj instanceof SyncBoolean)? false : getValue() == ((SyncBoolean)obj).getValue();
	}
	
	// the lock object is inherited from the base class
	public final boolean getValue(){
		synchronized(self){
			return value;
		}
	}
	
	public int hashCode() {
		// Equal values give equal hashes, consistent with equals, which compares values only.
		return getValue() ? 3412688 : 8319343;
	}
	
	public boolean getAndSet(boolean value) {
		synchronized(self){
			boolean result = this.value;
			this.value = value;
			return result;
		}
	}
	
	 public String toString(){
	    	return String.valueOf(getValue());
	 }
}
