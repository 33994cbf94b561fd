/*
 * Lets a menu's text and mnemonic be set together from one string. Once a non-null mnemonic text
 * is set, plain setText and setMnemonic calls are ignored until setMnemonicText(null) unlocks
 * them.
 */
package poker.client;

import javax.swing.JMenu;

public class MnemonicMenu extends JMenu {
    
    private String mnemonicText = null;
    private boolean textLocked = false;
    
    public String getMnemonicText() {
        return mnemonicText;
    }
    
    public void setMnemonic(char mnemonic) {
        if(textLocked) {
            return;
        }
        super.setMnemonic(mnemonic);
    }
    
    public void setText(String text) {
        if(textLocked) {
            return;
        }
        super.setText(text);
    }
    
    public void setMnemonicText(String mnemonicText) {
        
        String oldValue = this.mnemonicText;
        this.mnemonicText = mnemonicText;
        // Listeners are told before the text and mnemonic change.
        firePropertyChange("textMnemonic", oldValue, mnemonicText);
        if(mnemonicText == null) {
            textLocked = false;
            // Null unlocks the menu and clears both text and mnemonic; super is called so the lock
            // is bypassed.
            super.setText(null);
            super.setMnemonic(0);
        } else {
            textLocked = true;
            // MnemonicUtil supplies the visible text and the key from the same string.
            super.setText(MnemonicUtil.stripMnemonic(this.mnemonicText));
            super.setMnemonic(MnemonicUtil.mnemonicKey(this.mnemonicText));
        }
    }
}
