package poker.client;

import javax.swing.JRadioButtonMenuItem;

/**
 * Drop-in replacement for JRadioButtonMenuItem, that supports
 * setting mnemonics by markup text using the setTextMnemonic() method
 */
public class MnemonicRadioMenuItem extends JRadioButtonMenuItem {
    private String mnemonicText = null;
    private boolean mnemonicMode = false;

    public MnemonicRadioMenuItem() {
        super();
    }

    /**
     * In markup mode a plain mnemonic is ignored, so it cannot override the one taken from the
     * markup.
     */
    public void setMnemonic(char mnemonic) {
        if (mnemonicMode) {
            return;
        } else {
            super.setMnemonic(mnemonic);
        }
    }

    public void setText(String text) {
        if (mnemonicMode) {
            return;
        } else {
            super.setText(text);
        }
    }

    /**
     * Sets the symbol to display both as a text with an inline
     * mnemonic, and the mnemonic key itself.
     *
     * @param symbol    the symbol to use, marked up with the
     *                  markup as specified in the MnemonicUtil
     *                  class.
     * @see MnemonicUtil
     */
    public void setTextMnemonic(String symbol) {
        // The change is fired before the text is applied, so listeners see the old text and
        // mnemonic.
        String oldValue = this.mnemonicText;
        mnemonicText = symbol;
        firePropertyChange("textMnemonic", oldValue, symbol);
        // Null leaves markup mode, clears the text, and sets mnemonic 0, which means none.
        if (symbol == null) { // reset text and mnemonic
            mnemonicMode = false;
            super.setText(null);
            super.setMnemonic(0);
        } else {
            mnemonicMode = true;
            super.setText(MnemonicUtil.stripMnemonic(mnemonicText));
            super.setMnemonic(MnemonicUtil.mnemonicKey(mnemonicText));
        }
    }
}
