package poker.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Class <code>StyledOptionPane</code> is just like {@link JOptionPane} but its dialogs get a colored line border and are not resizable.
 */
public class StyledOptionPane extends JOptionPane {
	
	/** No args constructor. */
	public StyledOptionPane() {
		// Plain JOptionPane defaults; only the dialogs made by createDialog get the border and
		// fixed size.
		super();
	}
	
	/**
	 * Public constructor specifying all constructor parameters as in {@link JOptionPane} constructor.
	 * 
	 * @param aMessage             the Object to display
	 * @param aMessageType         an integer designating the kind of message this is, primarily used to determine the icon from the pluggable Look and Feel. 
	 * @param aOptionType          contains the options presented in the button bar at the bottom of the pane.  
	 * @param aIcon                the Icon image to display. 
	 * @param aOptions             the choices the user can select 
	 * @param aInitialValue        the choice that is initially selected; if null, then nothing will be initially selected; only meaningful if options is used 
	 */
	public StyledOptionPane(Object aMessage, int aMessageType, int aOptionType,
									   Icon aIcon, Object[] aOptions, Object aInitialValue) {
		super(aMessage, aMessageType, aOptionType, aIcon, aOptions, aInitialValue);
	}
	
	/**
	 * Creates and returns a new <code>JDialog</code> wrapping this centered on the <code>parent</code> in the <code>parent</code>'s frame.
	 * <code>title</code> is the title of the returned dialog. The returned <code>JDialog</code> will not be resizable by the user, however applications
   * can invoke setResizable on the <code>JDialog</code> instance to change this property. The returned <code>JDialog</code> will be set up such that
   * once it is closed, or the user clicks on one of the buttons, the optionpane's value property will be set accordingly and the dialog will be closed.
   * Each time the dialog is made visible, it will reset the option pane's value property to <code>JOptionPane.UNINITIALIZED_VALUE</code> to ensure
   * the user's subsequent action closes the dialog properly.
	 * 
	 * @param aParent the parent component
	 * @param aTitle the dialog title
	 * @return new JDialog containing this instance
	 */
	public JDialog createDialog(Component aParent, String aTitle) {
		// Create dialog
		JDialog dialog = super.createDialog(aParent, aTitle);
		
		// Styled border
		((JPanel)dialog.getContentPane()).setBorder(BorderFactory.createLineBorder(new Color(89, 4, 9), 1));
    
    // Set non resizable
    dialog.setResizable(false);
    
		return dialog;
	}	
	
	public static int showConfirmDialog(Component aParent, Object aMessage, String aTitle, int aOptionType) {
		return showConfirmDialog(aParent, aMessage, aTitle, aOptionType, QUESTION_MESSAGE);
	}  
	
	public static int showConfirmDialog(Component aParent, Object aMessage, String aTitle, int aOptionType, int aMessageType) {
		return showConfirmDialog(aParent, aMessage, aTitle, aOptionType, aMessageType, null);
	}
	
	public static int showConfirmDialog(Component aParent, Object aMessage, String aTitle, int aOptionType, int aMessageType, Icon aIcon) {
		return showOptionDialog(aParent, aMessage, aTitle, aOptionType, aMessageType, aIcon, null, null);
	}
	
	public static void showMessageDialog(Component aParent, Object aMessage) {
		showMessageDialog(aParent, aMessage, "Message", INFORMATION_MESSAGE);
	}
	
	public static void showMessageDialog(Component aParent, Object aMessage, String aTitle, int aMessageType) {
		showMessageDialog(aParent, aMessage, aTitle, aMessageType, null);
	}
	
	public static void showMessageDialog(Component aParent, Object aMessage, String aTitle, int aMessageType, Icon aIcon) {
		showOptionDialog(aParent, aMessage, aTitle, DEFAULT_OPTION, aMessageType, aIcon, null, null);
	}
	
	public static int showOptionDialog(Component aParent, Object aMessage, String aTitle, int aOptionType, int aMessageType, Icon aIcon, Object[] aOptions, Object aInitialValue) {
		// Create pane
		StyledOptionPane pane = new StyledOptionPane(aMessage, aMessageType, aOptionType, aIcon, aOptions, aInitialValue);
		pane.setInitialValue(aInitialValue);
		
    // The dialog is built before selectInitialValue, which needs the pane to be inside a window to
    // take focus.
    JDialog dialog = pane.createDialog(aParent, aTitle);
		
		pane.selectInitialValue();
    
    dialog.pack();
		// show() is modal, so it blocks here until the user closes the dialog or presses a button.
		dialog.show();
		dialog.dispose();
		
		// Get value
		Object value = pane.getValue();
		
		// Process value
		if (value == null) {
			// A null value means the dialog was closed without a choice.
			return CLOSED_OPTION;
		} else if (aOptions == null) {
			// Without custom options, the pane value is the Integer of the pressed standard
			// button.
			if (value instanceof Integer) {
				return ((Integer) value).intValue();
			}
			return CLOSED_OPTION;	
		} else {
      int max = aOptions.length;
      for (int i = 0; i < max; i++) {
          // With custom options, the index of the chosen option is returned, as in JOptionPane; no
          // match gives CLOSED_OPTION.
          if (aOptions[i].equals(value)) {
              return i;
          }
		  }
		}
		
		return CLOSED_OPTION;
	}
}
