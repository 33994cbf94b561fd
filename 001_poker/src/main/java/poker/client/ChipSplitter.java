/*
 * Maps a chip amount to a smaller companion amount, using a fixed table of pairs for known values
 * and halving for anything else.
 */
package poker.client;

public class ChipSplitter {
	
	/**
	 * Each row pairs a first amount with a second; only the second column is searched, and rows
	 * are checked top to bottom.
	 */
	private static final ChipAmount[][] ratios = new ChipAmount[][] {
		{ChipAmount.fromDouble(0.01d), ChipAmount.fromDouble(0.01d)},
		{ChipAmount.fromDouble(0.02d), ChipAmount.fromDouble(0.03d)},
		{ChipAmount.fromDouble(0.03d), ChipAmount.fromDouble(0.05d)},
		{ChipAmount.fromDouble(0.15d), ChipAmount.fromDouble(0.25d)},
		{ChipAmount.fromDouble(0.50d), ChipAmount.fromDouble(0.75d)},
		{ChipAmount.fromDouble(0.75d), ChipAmount.fromDouble(1.25d)},
		{ChipAmount.fromChips(1l), ChipAmount.fromDouble(1.75d)},
		{ChipAmount.fromChips(1l), ChipAmount.fromChips(3l)},
		{ChipAmount.fromChips(3l), ChipAmount.fromChips(5l)},
		{ChipAmount.fromChips(10l), ChipAmount.fromChips(15l)},
		{ChipAmount.fromChips(15l), ChipAmount.fromChips(25l)},
		{ChipAmount.fromChips(50l), ChipAmount.fromChips(75l)},
		{ChipAmount.fromChips(400l), ChipAmount.fromChips(750l)},
		{ChipAmount.fromChips(800l), ChipAmount.fromChips(1_500l)},
		{ChipAmount.fromChips(1_300l), ChipAmount.fromChips(2_500l)},
		{ChipAmount.fromChips(4_000l), ChipAmount.fromChips(7_500l)},
		{ChipAmount.fromChips(8_000l), ChipAmount.fromChips(15_000l)},
		{ChipAmount.fromChips(13_000l), ChipAmount.fromChips(25_000l)},
		{ChipAmount.fromChips(80_000l), ChipAmount.fromChips(150_000l)},
		{ChipAmount.fromChips(130_000l), ChipAmount.fromChips(250_000l)},
		{ChipAmount.fromChips(400_000l), ChipAmount.fromChips(750_000l)},		
	};	
	
	/**
	 * A value equal to a second entry returns its first entry, e.g. 3 gives 1 and 0.05 gives 0.03;
	 * other values are halved, e.g. 7 gives 3.50.
	 */
	public static ChipAmount mapValue(ChipAmount value) {
		// A linear scan that returns on the first row whose second entry equals the value by
		// ChipAmount.equals, so 0.01 maps to itself and 1.75 maps to 1; a value found only in the
		// first column, such as 400, is not matched and falls through to halving, giving 200.
		for (int i = 0; i < ratios.length; ++i) {
			ChipAmount[] ratio = ratios[i];
			
			if (ratio[1].equals(value)) {
				return ratio[0];
			}
		}
		
		return value.divide(2L);
	}
	
}
