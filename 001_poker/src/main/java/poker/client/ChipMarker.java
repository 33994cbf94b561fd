package poker.client;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ChipMarker extends JLabel
{
	private int id = 0;
	private int value = 0;
	private int markerType = 0;
	private int level = 0;
	/**
	 * Default constructor
	 */
	public ChipMarker()
	{
		super();
		this.initialize();
	}
	/**
	 * Returns the value.
	 * @return int
	 */
	public int getValue()
	{
		return this.value;
	}
	/**
	 * Returns the id.
	 * @return int
	 */
	public int getId()
	{
		return this.id;
	}
	/**
	 * Returns the markerType.
	 * @return int
	 */
	public int getMarkerType()
	{
		return this.markerType;
	}
	public String getText()
	{
		// Always null, so any text set on the label is never drawn by JLabel; paintComponent draws
		// its own.
		return null;
	}
	private void handleError(final Throwable thrown)
	{}
	/**
	 * Initialize the object. This method is called by the class constructor
	 */
	private void initialize()
	{
		try
		{
			this.setName("ChipsMarker");
			this.setText("");
			this.setForeground(Color.black);
			this.setHorizontalTextPosition(SwingConstants.CENTER);
			this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/chipstacks/1.gif"));
			this.setFont(new java.awt.Font("dialog.bold",1,10));
			this.setSize(20,33);
		}
		catch(final Throwable thrown)
		{
			this.handleError(thrown);
		}
		// Runs outside the try, so the size follows the icon; if the icon failed to load, getIcon
		// returns null and this throws.
		this.setSize(this.getIcon().getIconWidth(),this.getIcon().getIconHeight());
	}
	/**
	 * Overriden Component methods
	 */
	public void paintComponent(final Graphics graphics)
	{
		super.paintComponent(graphics);
		String t = "";
		// Type 0 shows the id colored by value, 1 and 3 show a fixed letter, 2 the id in black;
		// other types draw no text.
		switch(this.getMarkerType())
		{
			case 0:
			{
				t = Integer.toString(this.getId());
				switch(this.getValue())
				{
					case -1:
						graphics.setColor(Color.red);
						break;
					case 1:
						graphics.setColor(Color.blue);
						break;
					default:
						graphics.setColor(Color.black);
						break;
				}
				break;
			}
			case 1:
				t = "M";
				graphics.setColor(Color.black);
				break;
			case 2:
				t = Integer.toString(this.getId());
				graphics.setColor(Color.black);
				break;
			case 3:
				t = "R";
				graphics.setColor(Color.black);
				break;
			default:
				return;
		}
		// Centers the text horizontally and nudges text of two or more characters one pixel left;
		// the baseline is fixed at 12.
		graphics.drawString(t,
				(this.getWidth() - graphics.getFontMetrics().stringWidth(t)) / 2 - (t.length() > 1 ? 1 : 0),12);
	}
	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(final int id)
	{
		final int oldValue = this.id;
		this.id = id;
		this.firePropertyChange("id",new Integer(oldValue),new Integer(id));
	}
	/**
	 * Sets the markerType.
	 * @param markerType The markerType to set
	 */
	public void setMarkerType(final int markerType)
	{
		final int oldValue = this.markerType;
		this.markerType = markerType;
		this.firePropertyChange("markerType",new Integer(oldValue),new Integer(markerType));
	}
	/**
	 * Ignored; the marker draws its own text.
	 * 
	 * @param text
	 *            ignored
	 */
	public void setText(final String text)
	{}
}
