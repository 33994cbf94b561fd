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

    public void onUpdate() {
        setTextKey(super.textKey);
        setIconKey(this.iconKey);
        setTooltipKey(this.tooltipKey);
    }

    public void setCommand(String command) {
        this.button.setActionCommand(command);
    }

    public void setComponentName(String componentName) {
        this.button.setName(componentName);
    }

    public void setTextKey(String textKey) {
        super.textKey = textKey;
        if (super.textKey != null) {
            button.setText(source.getString(textKey));
        }
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
        if (this.iconKey != null) {
            button.setTextMnemonic(source.getString(this.iconKey));
        }
    }

    public void setTooltipKey(String tooltipKey) {
        this.tooltipKey = tooltipKey;
        if (this.tooltipKey != null) {
            button.setToolTipText(source.getString(this.tooltipKey));
        }
    }
}
