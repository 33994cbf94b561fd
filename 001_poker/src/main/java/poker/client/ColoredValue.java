/*
 * Pairs a value with an optional colour and boolean flag. colorSet and flagSet record whether each
 * was ever assigned, so callers can tell an unset colour or flag from a null colour or false flag.
 */
package poker.client;

import java.awt.Color;

/**
 * Utility class. Used to encapsulate a value and a color.
 *  
 */
public class ColoredValue
{
	private Object value;

	private Color color;

	private boolean colorSet = false;

	private boolean flag;

	private boolean flagSet = false;

	private boolean locked = false;

	public ColoredValue (Object value)
	{
		this.value = value;
	}

	public ColoredValue (Object value, Color color)
	{
		this.value = value;
		// Goes through setColor, so colorSet becomes true even when the given colour is null.
		this.setColor(color);
	}

	public boolean getFlag()
	{
		return flag;
	}

	public Color getColor()
	{
		return this.color;
	}

	public Object getValue()
	{
		return this.value;
	}

	public boolean isFlagSet()
	{
		return this.flagSet;
	}

	public boolean isColorSet()
	{
		return this.colorSet;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
		this.flagSet = true;
	}

	public void setColor(Color color)
	{
		this.color = color;
		this.colorSet = true;
	}

}
