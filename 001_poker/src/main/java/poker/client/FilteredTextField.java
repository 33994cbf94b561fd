package poker.client;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * FilteredTextField is base class text fields that control the content of the
 * field.
 *
 */
public
abstract
class FilteredTextField
    extends    JTextField
    implements KeyListener
{

    //
    // Additional methods
    //

    /**
     * Handle key typed action.
     */
    public 
    abstract
    void handleTyped(KeyEvent event);

    /**
     * Check whether the event is an action key or a delete, backspace or escape key.
     */
    public
    boolean isControlKey(KeyEvent event)
    {
        // Action keys, delete (127), backspace (8) and escape (27) count as control keys, so
        // subclasses can let them through unfiltered.
        char key = event.getKeyChar();

        if(event.isActionKey())
        {
            return(true);
        }
        // These are compared as typed characters, since delete, backspace and escape arrive as
        // char values rather than action keys.
        if(key == 127 || key == 8 || key == 27)
        {
            return(true);
        }

        return(false);
    }

    /**
     * Create text field that listens to its own key events.
     */
    public
    FilteredTextField()
    {
        //
        // Initialize base class.
        //
        super();

        //
        // Track keyboard event.
        //
        addKeyListener(this);
    }

    //
    // KeyListener methods
    //

    /**
     * Handle pressed event.
     */
    public
    void keyPressed(KeyEvent event)
    {
        // void
    }

    /**
     * Handle released event.
     */
    public
    void keyReleased(KeyEvent event)
    {
        // void
    }

    /**
     * Handle key typed event.
     */
    public
    void keyTyped(KeyEvent event)
    {
        //
        // Handle typed event.
        //
        handleTyped(event);
    }
}
