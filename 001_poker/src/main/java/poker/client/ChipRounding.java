/*
 * Named chip rounding modes built on ListEntry. The four constants are kept in a fixed order in
 * VALUE_LIST. read passes that list to readEntry to turn stream data into one of the constants,
 * and values returns the same list.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChipRounding extends ListEntry {
   public static final ChipRounding ALWAYS_TO_DECIMALS = new ChipRounding("ALWAYS_TO_DECIMALS");
   public static final ChipRounding TRUNCATE_EVEN = new ChipRounding("TRUNCATE_EVEN");
   public static final ChipRounding ALWAYS_TWO_DECIMALS_NO_CURRENCY = new ChipRounding("ALWAYS_TWO_DECIMALS_NO_CURRENCY");
   public static final ChipRounding TRUNCATE_EVEN_NO_CURRENCY = new ChipRounding("TRUNCATE_EVEN_NO_CURRENCY");
   /**
    * The order of this array is the order of VALUE_LIST, which is handed to readEntry and returned
    * by values.
    */
   private static final ChipRounding[] VALUES = new ChipRounding[] {ALWAYS_TO_DECIMALS, TRUNCATE_EVEN, ALWAYS_TWO_DECIMALS_NO_CURRENCY, TRUNCATE_EVEN_NO_CURRENCY};
   /**
    * The list is wrapped as unmodifiable, so callers of values cannot change the shared list.
    */
   public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

   public ChipRounding(String name) {
      super(name);
   }

   public static ChipRounding read(DataInputStream stream) throws IOException {
      return (ChipRounding)readEntry(stream, VALUE_LIST);
   }

   public List values() {
      return VALUE_LIST;
   }
}
