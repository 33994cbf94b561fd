package poker.client;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for lines of informational text.
 */
public class LabelPanel extends JPanel {
/**
 * Creates a panel without layout manager of the given size.
 */
public LabelPanel( int width, int height) {
	
	// With no layout manager, every child must be given explicit bounds, as addLabel does.
	setLayout( null );
	setSize( width, height);
	setPreferredSize( new Dimension(width, height));
	setVisible( true );
}

/**
 * Adds a black label at the given position.
 * @param x int
 * @param y int
 * @param text java.lang.String
 */
public void addLabel(int x, int y, String text)
{
	// Position the label and put on the panel
	JLabel label = new JLabel(text);
	// The 999 pixel width keeps long text from being cut off; the panel's own size still clips it.
	label.setBounds( x, y, 999, 30 );
	label.setForeground(Color.black);
	add( label );
}
}
