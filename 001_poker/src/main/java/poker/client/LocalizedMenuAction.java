/*
 * Keeps three message keys and turns them into the checkbox menu item's text, text mnemonic and
 * tooltip by looking each key up in the localized message source.
 */
package poker.client;

/**
 * A menu item whose text, mnemonic and tooltip are looked up by key in the
 * localized messages.
 *
 * Keys are specified through: setTextKey(), setIconKey(), setTooltipKey()
 *
 */
public class LocalizedMenuAction extends BaseObserver {
    public MnemonicCheckBoxMenuItem button = new MnemonicCheckBoxMenuItem();

    public LocalizedMenuAction(LocalizedMessages source) {
        super(source);
    }

    public MnemonicCheckBoxMenuItem getButton() {
        return button;
    }

    /**
     * Looks up all three stored keys again, so a change in the message source shows up on the
     * button. A null key leaves that property of the button as it was.
     */
    public void onUpdate() {
        setTextKey(super.primaryText);
        setIconKey(this.secondaryText);
        setTooltipKey(this.extraText);
    }

    public void setCommand(String command) {
        this.button.setActionCommand(command);
    }

    public void setComponentName(String componentName) {
        this.button.setName(componentName);
    }

    /**
     * The key is stored even when it is null, so a later onUpdate also skips that property.
     */
    public void setTextKey(String textKey) {
        super.primaryText = textKey;
        if (super.primaryText != null) {
            button.setText(source.getString(textKey));
        }
    }

    /**
     * The looked-up string goes to the button's text mnemonic, not to an icon.
     */
    public void setIconKey(String iconKey) {
        this.secondaryText = iconKey;
        if (this.secondaryText != null) {
            button.setTextMnemonic(source.getString(this.secondaryText));
        }
    }

    public void setTooltipKey(String tooltipKey) {
        this.extraText = tooltipKey;
        if (this.extraText != null) {
            button.setToolTipText(source.getString(this.extraText));
        }
    }
}
