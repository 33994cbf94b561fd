/*
 * Three fixed volume attenuation levels, each a name with a decibel value of zero or below.
 * fromName looks up one of these three by name in the VALUES table.
 */
package poker.client;

public class Attenuation {
   public static final Attenuation LOW  = new Attenuation("LOW", -12.0f);
   public static final Attenuation MID  = new Attenuation("MID", -6.0f);
   public static final Attenuation HIGH = new Attenuation("HIGH", 0.0f);

   private static final Attenuation[] VALUES = { LOW, MID, HIGH };

   private final String name;
   private final float decibels;

   private Attenuation(String n, float d) {
      // 0 dB is allowed, which is the HIGH level; a positive value throws, so each level either
      // lowers the volume or leaves it as it is.
      if (d > 0) {
	 throw new IllegalArgumentException
	    ("The value must be equal or less than zero");
      }
      name = n;
      decibels = d;
   }

   public String getName() {
      return name;
   }

   public float getDecibels() {
      return decibels;
   }

   /**
    * For example, MID prints as MID[-6.0 dB].
    */
   public String toString() {
      return new StringBuffer(String.valueOf(name)).append("[").append(decibels)
	 .append(" dB]").toString();
   }

   /**
    * @param name The name of the attenuation setting
    * @return The attenuation setting associated with the <code>name</code>, or
    *         the MID setting if <code>name</code> is invalid.
    */
   public static Attenuation fromName(String name) {
      if (name != null) {
	 // The match ignores case, so "low" becomes "LOW" and returns LOW; null or an unknown name
	 // such as "LOUD" falls through to MID.
	 String upperName = name.toUpperCase();
	 for (int i = 0, n = VALUES.length; i < n; i++) {
	    if (VALUES[i].getName().equals(upperName)) {
	       return VALUES[i];
	    }
	 }
      }
      return MID;
   }
}
