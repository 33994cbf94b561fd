package poker.client;

/**
 * Maps a chip amount to a paired lower amount from a fixed table.
 */
public class ChipSplitter {
	
	private static final Chips[][] ratios = new Chips[][] {
		{Chips.fromDouble(0.01d), Chips.fromDouble(0.01d)},
		{Chips.fromDouble(0.02d), Chips.fromDouble(0.03d)},
		{Chips.fromDouble(0.03d), Chips.fromDouble(0.05d)},
		{Chips.fromDouble(0.15d), Chips.fromDouble(0.25d)},
		{Chips.fromDouble(0.50d), Chips.fromDouble(0.75d)},
		{Chips.fromDouble(0.75d), Chips.fromDouble(1.25d)},
		{Chips.fromLong(1l), Chips.fromDouble(1.75d)},
		{Chips.fromLong(1l), Chips.fromLong(3l)},
		{Chips.fromLong(3l), Chips.fromLong(5l)},
		{Chips.fromLong(10l), Chips.fromLong(15l)},
		{Chips.fromLong(15l), Chips.fromLong(25l)},
		{Chips.fromLong(50l), Chips.fromLong(75l)},
		{Chips.fromLong(400l), Chips.fromLong(750l)},
		{Chips.fromLong(800l), Chips.fromLong(1_500l)},
		{Chips.fromLong(1_300l), Chips.fromLong(2_500l)},
		{Chips.fromLong(4_000l), Chips.fromLong(7_500l)},
		{Chips.fromLong(8_000l), Chips.fromLong(15_000l)},
		{Chips.fromLong(13_000l), Chips.fromLong(25_000l)},
		{Chips.fromLong(80_000l), Chips.fromLong(150_000l)},
		{Chips.fromLong(130_000l), Chips.fromLong(250_000l)},
		{Chips.fromLong(400_000l), Chips.fromLong(750_000l)},		
	};	
	
	/**
	 * A value equal to a second entry returns its first entry, e.g. 3 gives 1 and 0.05 gives 0.03;
	 * other values are doubled, e.g. 7 gives 14.
	 */
	public static Chips mapValue(Chips value) {
		for (int i = 0; i < ratios.length; ++i) {
			Chips[] ratio = ratios[i];
			
			// Scans in order and returns on the first match.
			if (ratio[1].equals(value)) {
				return ratio[0];
			}
		}
		
		return value.multiply(2L);
	}
	
}
