/*
 * Holds the bet limits (minimum and maximum), a step amount and a precision as plain settable
 * fields on top of a ValueHolder constructed with 0.
 */
package poker.client;

public class BetSettings extends ValueHolder
{
	private int minimum;

	private int maximum;

	public BetSettings()
	{
		super(0);
	}

	/**
	 * The step starts as ChipAmount.ZERO rather than null, so getStep returns a usable amount
	 * until setStep replaces it.
	 */
	private ChipAmount step = ChipAmount.ZERO;

	private int precision;

	public int getMinimum()
	{
		return minimum;
	}

	public int getMaximum()
	{
		return maximum;
	}

	public ChipAmount getStep()
	{
		return step;
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setMinimum(int minimum)
	{
		this.minimum = minimum;
	}

	public void setMaximum(int maximum)
	{
		this.maximum = maximum;
	}

	public void setStep(ChipAmount minorDenomination)
	{
		this.step = minorDenomination;
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
	}

}
