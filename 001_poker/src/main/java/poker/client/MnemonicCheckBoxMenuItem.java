package poker.client;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * Class <code>MnemonicCheckBoxMenuItem</code> is a {@link JCheckBoxMenuItem} which first checks if user have set a {@link #mnemonicText}, if this is set
 * it provides to the parent menu underlined characters for mnemonic selection support which are retrieved via {@link Mnemonic} functions.
 */
public class MnemonicCheckBoxMenuItem extends JCheckBoxMenuItem {
	/** 
	 * The text for this menu item, if it is not null, this component will use this property to determine its text and mnemonic key, it it IS null
	 * then this component will act like a normal button.
	 */
	private String mnemonicText = null;

	/** Determine if this button is in text mnemonic mode or standard text mode. */
	private boolean mnemonicMode = false;

	/*==============================================================================================================
	 * BUTTON METHODS
	 *==============================================================================================================*/
	/**
	 * @see javax.swing.AbstractButton#setMnemonic(char)
	 */
	public void setMnemonic(char aMnemonic) {
		// On mnemonic mode do nothing
		if (mnemonicMode) {
			// In mnemonic mode the text and mnemonic come only from mnemonicText, so outside
			// setMnemonic calls are ignored.
			return;
		}
		super.setMnemonic(aMnemonic);
	}

	/**
	 * @see javax.swing.AbstractButton#setText(java.lang.String)
	 */
	public void setText(String aText) {
		// On mnemonic mode do nothing
		if (mnemonicMode) {
			// Ignored in mnemonic mode so the text cannot get out of step with the mnemonic from
			// mnemonicText.
			return;
		}
		super.setText(aText);
	}
	
	/*==============================================================================================================
	 * PROPERTY METHODS
	 *==============================================================================================================*/
	/** 
	 * Set the mnemonic specification for this button.
	 * Using the mnemonic prefix establish a mnemonic key and a text.
	 * 
	 * @param aTextMnemonic the new text mnemonic, or <code>null</code> to remove the text mnemonic behavior and reset this button to the default state
	 *  (where passing text and mnemonic have a simple API) 
	 */
	public void setTextMnemonic(String aTextMnemonic) {
		// Save old
		String old = this.mnemonicText;
    
    // Set
    this.mnemonicText = aTextMnemonic;
    
    // Fire property change
    firePropertyChange("textMnemonic", old, this.mnemonicText);
    
    // Determine method to use to assign text and mnemonic
    if (this.mnemonicText == null) {
    	// Default non mnemonic behavior
    	mnemonicMode = false;
    	// super is called directly because the overrides in this class would still see the old
    	// mode. A null mnemonicText also clears the text.
    	super.setText(null);
    	super.setMnemonic(KeyEvent.VK_UNDEFINED);
    } else {
    	// New mnemonic behavior
    	mnemonicMode = true;
    	// Text and mnemonic both come from the same spec string, so they stay in step.
    	super.setText(MnemonicUtil.stripMnemonic(mnemonicText));
    	super.setMnemonic(MnemonicUtil.mnemonicKey(mnemonicText));
    }
	}
}
