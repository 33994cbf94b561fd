package poker.client;

/** 
 * Running total, formatted as a ChipAmount amount.
 *  
 */
public class TimeAccumulator {

   /**
    * Held in cents. For example, adding 150 and 275 cents gives 425, which toString formats via
    * ChipAmount.formatCents.
    */
   private long total;

   public TimeAccumulator() {
      this(ChipAmount.ZERO);
   }

	/** TimeAccumulator constructor
	 * @param value
	 */
   public TimeAccumulator(final ChipAmount value) {
      total = value.getCents();
   }

	/** add method.
	 * adds an amount to this running total.
	 * @param amount
	 */
   public void add(final ChipAmount amount) {
      total += amount.getCents();
   }

	/** getTotal method.
	 * @return total.
	 */
   public long getTotal() {
      return total;
   }

	/** toString method.
	 * @return String representation of this object
	 */
   public String toString() {
      return ChipAmount.formatCents(total);
   }
}
