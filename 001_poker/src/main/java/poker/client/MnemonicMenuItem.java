package poker.client;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/**
 * A JMenuItem that allows to set the text and the mnemonic as one line of
 * text. Not recommended to use the mnemonic and the text setting separately,
 * i.e. they are locked when using the setTextMnemonic method.
 *
 * <p>
 * For examples:
 * <pre>
 * MnemonicMenuItem mi = new MnemonicMenuItem();
 * mi.setTextMnemonic( "&amp;Hello World" );
 * </pre>
 *
 * Results in a MenuItem with Hello World as the text and H as a mnemonic.
 * @see MnemonicMenuItem#setTextMnemonic
 */
public class MnemonicMenuItem extends JMenuItem {
  /** The raw text including mnemonics */
  private String mnemonicText = null;

  /** When true, locks the mnemonic and text field to be set separately */
  private boolean mnemonicLocked = false;

  public MnemonicMenuItem() {
    super();
  }

  /**
   * Set the mnemonic. setTextMnemonic should be used over this property
   * If the mnemonicLocked property is set through use of the setTextMnemonic,
   * this method will do nothing.
   */
  public void setMnemonic(final char mnemonic) {
    // Ignored while setTextMnemonic holds the lock, so separate calls cannot overwrite the
    // combined setting.
    if (mnemonicLocked) return;
    super.setMnemonic(mnemonic);

  }

  /**
   * If the mnemonicLocked property is set through use of the
   * setTextMnemonic, this method will do nothing.
   */
  public void setText(final String text) {
    if (mnemonicLocked) return;
    super.setText(text);
  }

  /**
   * Sets the string with the mnemonic as one string.
   * For example:"&amp;File" with produce "File" with
   * the mnemonic 'F'
   * @param textMnemonic the text including the mnemonic marker, or null
   * @see MnemonicUtil
   */
  public void setTextMnemonic(String textMnemonic) {
    final String oldValue = mnemonicText;
    mnemonicText = textMnemonic;
    // The property event fires before text and mnemonic are updated.
    firePropertyChange("textMnemonic", oldValue, mnemonicText);

    // A null value clears text and mnemonic and unlocks them.
    final boolean nullValue = mnemonicText == null;
    mnemonicLocked = !nullValue;

    if (nullValue) {
      // Calls super directly to bypass this class's locked setters.
      super.setText(null);
      super.setMnemonic(KeyEvent.VK_UNDEFINED);
    } else {
      super.setText(MnemonicUtil.stripMnemonic(mnemonicText));
      super.setMnemonic(MnemonicUtil.mnemonicKey(mnemonicText));
    }
  }
}
