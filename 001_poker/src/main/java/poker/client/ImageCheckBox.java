/*
 * A JButton that behaves as a check box: each click toggles the selected state, and every
 * setSelected call swaps the icon between lazily loaded checked and unchecked images. Both images
 * are ToggleIcons that can fill their area with a colour before drawing. That colour is
 * checkBoxBackground when set, else the button's own background; setBackground,
 * setCheckBoxBackground and setCheckBoxOpaque push changes into both icons.
 */
package poker.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Button that behaves like a check box, showing a checked or unchecked image as its icon
 */
public class ImageCheckBox extends JButton
{

	private ToggleIcon checkedIcon = null;
	private ToggleIcon uncheckedIcon = null;
	private boolean checkBoxOpaque = false;
	private Color checkBoxBackground = null;
	/**
	 * Create a new XCheckBox
	 */
	public ImageCheckBox()
	{
		super();
		// Field initializers, including actionListener, have already run at this point, so
		// initialize can register the listener.
		initialize();
	}
	/**
	 * Fire that an action occured
	 * @param source ImageCheckBox
	 * @param actionEvent ActionEvent
	 */
	public static void fireAction(final ImageCheckBox source,final ActionEvent actionEvent)
	{
		source.handleAction(actionEvent);
	}
	private void toggleSelection()
	{
		// Goes through the overridden setSelected, so the icon changes together with the state.
		this.setSelected(!this.isSelected());
	}
	/**
	 * @param actionEvent ActionEvent
	 */
	private void handleAction(final ActionEvent actionEvent)
	{
		try
		{
			this.toggleSelection();
		}
		catch(final Throwable thrown)
		{
			// Any Throwable from toggling stops here; handleError has an empty body, so nothing
			// more happens.
			this.handleError(thrown);
		}
	}
	/**
	 * @return Color
	 */
	public Color getCheckBoxBackground()
	{
		// A null checkBoxBackground means the icons follow the button's own background.
		if (this.checkBoxBackground == null)
		{
			return this.getBackground();
		}
		return this.checkBoxBackground;
	}
	/**
	 * @return boolean
	 */
	public boolean isCheckBoxOpaque()
	{
		return this.checkBoxOpaque;
	}
	/**
	 * @return ToggleIcon
	 */
	private ToggleIcon getCheckedIcon()
	{
		if (this.checkedIcon == null)
		{
			try
			{
				// Built on first use and then cached; it copies the current opaque flag and
				// effective background, and later changes reach it through the setters. If loading
				// throws before the assignment, the field stays null and the next call tries
				// again.
				this.checkedIcon = new ToggleIcon(ResourceLoader.getInstance().getResourceUrl("/ui/enhancedJ/checked.gif"));
				this.checkedIcon.setIconOpaque(this.isCheckBoxOpaque());
				this.checkedIcon.setBackgroundColor(this.getCheckBoxBackground());
			}
			catch(final Exception ignore)
			{}
		}
		return this.checkedIcon;
	}
	/**
	 * @return ToggleIcon
	 */
	private ToggleIcon getUncheckedIcon()
	{
		if (this.uncheckedIcon == null)
		{
			try
			{
				// Same lazy load as getCheckedIcon, using the unchecked image.
				this.uncheckedIcon = new ToggleIcon(ResourceLoader.getInstance().getResourceUrl("/ui/enhancedJ/notchecked.gif"));
				this.uncheckedIcon.setIconOpaque(this.isCheckBoxOpaque());
				this.uncheckedIcon.setBackgroundColor(this.getCheckBoxBackground());
			}
			catch(final Exception ignore)
			{}
		}
		return this.uncheckedIcon;
	}
	private void handleError(final Throwable thrown)
	{
	}
	/**
	 * add event listeners that interact with the object
	 * @throws Exception
	 */
	private void addActionListeners() throws Exception
	{
		this.addActionListener(actionListener);
	}
	/**
	 * Initialize the object. This method is called by the Constructor
	 */
	private void initialize()
	{
		try
		{
			this.setName("XCheckBox");
			this.setText("XCheckBox");
			this.setBorderPainted(false);
			// Runs through the overridden setSelected, so the unchecked icon is installed from the
			// start.
			this.setSelected(false);
			this.setSize(115,27);
			this.setMargin(new java.awt.Insets(1,1,1,1));
			this.setHorizontalAlignment(JLabel.LEFT);
			this.addActionListeners();
		}
		catch(final Throwable thrown)
		{
			this.handleError(thrown);
		}
	}
	/**
	 * @return boolean false
	 */
	public boolean isFocusTraversable()
	{
		// Returning false keeps the button out of keyboard focus traversal.
		return false;
	}
	/**
	 * @param bg Color
	 */
	@Override
	public void setBackground(final Color bg)
	{
		super.setBackground(bg);
		// An explicit checkBoxBackground wins, so the icons follow the button background only
		// while it is null.
		if (this.checkBoxBackground == null)
		{
			this.getCheckedIcon().setBackgroundColor(bg);
			this.getUncheckedIcon().setBackgroundColor(bg);
		}
	}
	/**
	 * @param checkBoxBackground Color
	 */
	public void setCheckBoxBackground(final Color checkBoxBackground)
	{
		final Color oldBackground = this.checkBoxBackground;
		this.checkBoxBackground = checkBoxBackground;
		this.firePropertyChange("checkBoxBackground",oldBackground,checkBoxBackground);
		// Clearing the colour to null falls back to the button's current background: after
		// setCheckBoxBackground(null) on a white button, the icons fill with white.
		if (checkBoxBackground != null)
		{
			this.getCheckedIcon().setBackgroundColor(checkBoxBackground);
			this.getUncheckedIcon().setBackgroundColor(checkBoxBackground);
		}
		else
		{
			this.getCheckedIcon().setBackgroundColor(this.getBackground());
			this.getUncheckedIcon().setBackgroundColor(this.getBackground());
		}
	}
	/**
	 * @param checkBoxOpaque boolean
	 */
	public void setCheckBoxOpaque(final boolean checkBoxOpaque)
	{
		final boolean oldOpaque = this.checkBoxOpaque;
		this.checkBoxOpaque = checkBoxOpaque;
		this.firePropertyChange("checkBoxOpaque",BooleanUtils.boxBoolean(oldOpaque),BooleanUtils.boxBoolean(checkBoxOpaque));
		this.getCheckedIcon().setIconOpaque(checkBoxOpaque);
		this.getUncheckedIcon().setIconOpaque(checkBoxOpaque);
	}
	/**
	 * @param selected boolean
	 */
	public void setSelected(final boolean selected)
	{
		super.setSelected(selected);
		// Updating the icon after every state change keeps it in step with programmatic selection
		// as well as clicks.
		this.updateIcon();
	}
	private void updateIcon()
	{
		this.setIcon(this.isSelected() ? this.getCheckedIcon() : this.getUncheckedIcon());
	}
	/**
	 * ActionListener for this class
	 */
	public ActionListener actionListener = new ActionListener()
	{
		/**
		 * @param actionEvent ActionEvent
		 */
		public void actionPerformed(final ActionEvent actionEvent)
		{
			// Only events from this button toggle it, even if the listener is also added to
			// another component.
			if (actionEvent.getSource() == ImageCheckBox.this)
			{
				ImageCheckBox.fireAction(ImageCheckBox.this,actionEvent);
			}
		}
	};
	/**
	 * Inner ImageIcon that can paint a background rectangle under its image.
	 */
	private class ToggleIcon extends ImageIcon
	{
		ToggleIcon(final URL url)
		{
			super(url);
		}
		private boolean iconOpaque = false;
		private Color iconBackground = null;
		public Color getBackgroundColor()
		{
			return this.iconBackground;
		}
		public boolean isIconOpaque()
		{
			return this.iconOpaque;
		}
		@Override
		public synchronized void paintIcon(final Component c,final java.awt.Graphics g,final int x,final int y)
		{
			// Fills only when opaque and a colour exists; an opaque icon with a null colour draws
			// just the image.
			if (this.isIconOpaque() && this.getBackgroundColor() != null)
			{
				g.setColor(this.getBackgroundColor());
				g.fillRect(x,y,this.getIconWidth(),this.getIconHeight());
			}
			super.paintIcon(c,g,x,y);
		}
		public void setBackgroundColor(final java.awt.Color backgroundColor)
		{
			this.iconBackground = backgroundColor;
		}
		public void setIconOpaque(final boolean iconOpaque)
		{
			this.iconOpaque = iconOpaque;
		}
	}
}
