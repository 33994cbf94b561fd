/*
 * Ties a radio menu item's label, mnemonic and tooltip to message keys looked up in the
 * LocalizedMessages source. Each setter stores its key in an inherited field and sets the item's
 * text only when the key is non-null, so a null key leaves the old text in place. onUpdate
 * reapplies all three stored keys, refreshing the item after the resources change.
 */
package poker.client;

public class ButtonItem extends BaseObserver {

	public MnemonicRadioMenuItem button = new MnemonicRadioMenuItem();

	public ButtonItem(final LocalizedMessages source) {
		super(source);
	}

	public MnemonicRadioMenuItem getButton() {
		return button;
	}

	public void onUpdate() {
		// resource updated
		setLabelKey(primaryText);
		setIconKey(secondaryText);
		setTooltipKey(extraText);
	}

	public void setCommand(final String actionCommand) {
		button.setActionCommand(actionCommand);
	}

	public void setButtonName(final String name) {
		button.setName(name);
	}

	public void setLabelKey(final String message) {
		primaryText = message;
		if (primaryText != null) {
			button.setText(source.getString(message));
		}
	}

	public void setIconKey(final String message) {
		secondaryText = message;
		if (secondaryText != null) {
			button.setTextMnemonic(source.getString(secondaryText));
		}
	}

	public void setTooltipKey(final String message) {
		extraText = message;
		if (extraText != null) {
			button.setToolTipText(source.getString(extraText));
		}
	}
}
