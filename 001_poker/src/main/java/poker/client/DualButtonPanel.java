package poker.client;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DualButtonPanel extends JPanel
{

	/**
	 * 1 stacks the buttons vertically, 0 places them side by side
	 */
	private int			layout			= 1;
	private JButton	firstButton;
	private JButton	secondButton;

	public DualButtonPanel()
	{
		super();
		this.layoutButtons();
	}
	/**
	 * Create and add the two arrow buttons for the current orientation
	 */
	public void layoutButtons()
	{
		// Any layout value other than 0 or 1 adds no buttons and leaves both fields null, so
		// isEnabled and setEnabled would then throw.
		if (this.layout == 1)
		{
			this.setLayout(new GridLayout(2,1));
			this.firstButton = new ArrowButton(ArrowButton.NORTH);
			this.secondButton = new ArrowButton(ArrowButton.SOUTH);
			this.add(this.firstButton);
			this.add(this.secondButton);
		}
		else if (this.layout == 0)
		{
			this.setLayout(new GridLayout(1,2));
			this.firstButton = new ArrowButton(ArrowButton.EAST);
			this.secondButton = new ArrowButton(ArrowButton.WEST);
			// Side by side, the second (west) button is added first so it sits on the left.
			this.add(this.secondButton);
			this.add(this.firstButton);
		}
	}
	/**
	 * @return Returns the secondButton.
	 */
	public JButton getSecondButton() {
		return secondButton;
	}
	/**
	 * @return Returns the firstButton.
	 */
	public JButton getFirstButton() {
		return firstButton;
	}
	
	public boolean isEnabled() {
		return firstButton.isEnabled() && secondButton.isEnabled();
	}
	
	public void setEnabled(boolean isEnabled) {
		firstButton.setEnabled(isEnabled);
		secondButton.setEnabled(isEnabled);		
	}

}
