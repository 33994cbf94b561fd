package poker.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Text area that can limit its number of lines and blocks pasting when not editable.
 */
public class ChatTextArea extends JTextArea {
/**
 * Constructor.
 */
public ChatTextArea() {
	super();
	addKeyListener( keyFilter );
}

/**
 * Appends text to the internal document.
 * @param text String
 */
public void append( String text ) {
	super.append( text );
	int lineCount = getLineCount();
	int maxLines  = getMaxLines();
	
	// A maxLines of 0 or less means no limit on the number of lines.
	if( maxLines > 0 && lineCount > maxLines ) {
		// Trim leading lines to keep the text in check.
		try {
			int start = getLineStartOffset( 0 );
			// Removes the oldest lineCount - maxLines lines. With 12 lines and a limit of 10, this
			// removes lines 0 and 1.
			int end   = getLineEndOffset( lineCount - maxLines - 1 );
			getDocument().remove( start, end - start );
		}
		catch( BadLocationException e ) {
			log.error( "Failed to append string: " + e );
		}
	}
}

/**
 * Returns the maximum number of lines to maintain.
 * @return int
 */
public int getMaxLines() {
	return maxLines; }

/**
 * This class never wants focus.
 * @return boolean
 */
public boolean isFocusTraversable() {
	return false; }

private int       maxLines = 0;
private final KeyAdapter    keyFilter = new KeyAdapter() {
	public void keyPressed( KeyEvent e ) {
		Object s = e.getSource();
		// Blocks only Ctrl+V and Shift+Insert, and only while the area is not editable.
		if( s instanceof JTextComponent && !((JTextComponent)s).isEditable() ) {
			if( (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) ||
			      (e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown()) )
			{
				e.consume();
			}
		}
	}
};

private static final Log log = LogFactory.getLog( ChatTextArea.class );
}
