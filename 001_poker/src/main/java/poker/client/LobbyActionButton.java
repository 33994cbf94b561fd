package poker.client;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Lobby button that paints its own text over an image face.
 */
public class LobbyActionButton extends BaseButton {
	private static Font font = null;
	private String buttonText = "";
	
	/**
	 * Read once when the class loads, so a theme change after that does not affect buttons.
	 */
	private static final boolean flatStyle = ResourceLoader.getInstance().getBoolean( ThemeKey.lobbyLobbybuttonOpaque );
	private static final int buttonStyle = ResourceLoader.getInstance().getInt( ThemeKey.lobbyButtonImagecount );

	private static Font [] fontSizes = null;
	
	private boolean shrinkToFit = false;

public LobbyActionButton() {
	super();
	initButton();
}

static {
	// Runs at class load, so the size table exists before any button paints with shrinking on.
	initFontSizes();
}

/**
 * Return the button's text.
 */
public java.lang.String getButtonText() {
	return buttonText;
}

/**
 * Returns the shared button font, created on first use.
 * @return java.awt.Font
 */
private java.awt.Font getDefaultFont() {
	if (font == null) {
		try {
			// The font is static and shared by every button; the first instance to get here sets
			// it for all.
			font = new java.awt.Font("Verdana", Font.PLAIN, 14);
		}
		catch (Exception e) {
			// fall back to the component's font
			font = getFont();
		}
	}
	return font;		
}

/**
 * This method dosn't do anything for derived methods.
 * If a button desires certain text don't pass it to this class.
 * Use the buttonText property instead.
 */
public java.lang.String getText() {
	// Returns null so the superclass never draws text itself; paintComponent draws buttonText
	// instead, and drawing both would show the label twice.
	return null;
}

/**
 * Errors during setup are ignored.
 * @param exception java.lang.Throwable
 */
private void handleError(Throwable exception) {
	
}

/**
 * Sets up the button's look and icons.
 */
private void initButton() {
	
	try {
	setName("LobbyActionButton");
	setContentAreaFilled(false);
	setHorizontalTextPosition(JLabel.CENTER);
	setBorderPainted(false);
	// Only an initial size; setIcon below resizes the button to the icon when the icon loads.
	setSize(155, 31);
	setMargin( new Insets(0,0,0,0) );
	setIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/lobbyactionbutton.gif") );
	
	// style 2 uses the rollover image for the pressed state
	if( buttonStyle == 2 )
		setPressedIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/lobbyactionbuttonover.gif") );
	else
		setPressedIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/lobbyactionbuttondown.gif") );
	
	setRolloverIcon(  ResourceLoader.getInstance().getIcon( "/ui/graphics/lobbyactionbuttonover.gif") );
	
	} catch (java.lang.Throwable ivjExc) {
		handleError(ivjExc);
	}
	// Runs outside the try block, so the font is set even if loading an icon throws.
	setFont( getDefaultFont() );
}

/**
 * Builds the bold fonts of sizes 8 to 32 used when shrinking text.
 */
public static void initFontSizes() {
	
	// Index i holds size 8 + i, so the 25 entries cover sizes 8 through 32. For example, size 14
	// is at index 6.
	fontSizes = new Font[ 25 ];
	for( int i = 0 ; i < fontSizes.length ; i++ )
		fontSizes[ i ] = new Font( "dialog.bold", Font.BOLD, 8 + i );
}

/**
 * Paint the button face
 * @param g Graphics
 */
public void paintComponent(Graphics g){
	super.paintComponent( g );

	Graphics2D g2 = ((Graphics2D)g);
    // fill with the background color
    g2.setColor( getBackground() );
    
    if( !flatStyle )
    {
	    // draw a translucent rectangle unless the button is pressed under the mouse
	    if( !model.isPressed() || !model.isRollover() )
	    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f) );
	    // Fills inside a 4 pixel inset on each side. The composite goes back to opaque afterwards
	    // only on the same condition that made it translucent.
	    g2.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
	    if( !model.isPressed() || !model.isRollover() )
	    	g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
	}
    
    //draw the label text
	String buttonText = getButtonText();
	
	if( buttonText == null )
		return;
    
    g2.setColor( getForeground() );
    
    g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
    
    Font savedFont = g2.getFont();
    
    boolean fits = false;
    
    // Each pass that does not fit steps the font down one point and measures again. Size 8 always
    // counts as fitting, so the loop ends even when the text never fits. Without shrinkToFit it
    // draws once.
    while( !fits )
    {
	    RectangularShape bounds = g2.getFont().getStringBounds(buttonText, g2.getFontRenderContext());
	    
	    float stringWidth = (float)(bounds.getWidth());
	    
	    // Centres the text horizontally. If the text is wider than the button, stringX would go
	    // negative, so it is clamped to 0 before drawing.
	    float stringX = (getWidth()/2) - (stringWidth /2.0f);
	    // Approximates a vertical centre from half the font size, moved up 2 pixels.
	    float stringY = (float)((getHeight()/2) + (g2.getFont().getSize()/2) - 2 );
	    
	    fits = true;
	    
	    if( shrinkToFit )
	    {
			fits = (bounds.getWidth() + 5) <= getWidth();
			if( !fits )
			{
				int fs = g2.getFont().getSize() - 1;
				if( fs < 8 )
					fs = 8;
				// Clamping keeps fs - 8 between 0 and 24, inside the fontSizes array, even when
				// the current font is larger than 32 or smaller than 8.
				if( fs > 32 )
					fs = 32;
				g2.setFont( fontSizes[ fs - 8 ] );
				
				if( fs == 8 )
					fits = true;
			}
	    }
	    
	    if( fits )
	    {
	    	if( stringX < 0 )
	    		stringX = 0;

	    	g2.drawString(buttonText,stringX,stringY);
	    }
    }
    // Restores the Graphics font because the loop may have replaced it with a smaller one.
    g2.setFont( savedFont );
}

/**
 * Set smart size feature.
 */
public void setShrinkToFit( boolean b )
{
	shrinkToFit = b;
}

/**
 * Set the button's text.
 */
public void setButtonText(java.lang.String newText) {
	String oldText = buttonText;
	buttonText = newText;
	// Repaints because the text is drawn only in paintComponent.
	firePropertyChange("buttonText", oldText, newText);
	repaint();
}

/**
 * Sizes the button to the icon before setting it.
 */
public void setIcon( Icon icon )
{
	if( icon != null )
	{
		// Sizes the button to the icon. A null icon leaves the current size unchanged.
		setSize( icon.getIconWidth(), icon.getIconHeight() );
		setPreferredSize( new Dimension( icon.getIconWidth(), icon.getIconHeight() ));
	}
	super.setIcon( icon );
}

/**
 * This method dosn't do anything for derived methods.
 * Use setButtonText instead.
 */
public void setText(java.lang.String text) {}
}
