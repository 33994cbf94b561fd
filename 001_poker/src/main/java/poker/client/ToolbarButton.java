/*
 * Observer that keeps a menu item's text, mnemonic and tooltip in step with localized strings.
 * Each setter stores a key and looks up its string through source, and onUpdate reapplies all
 * three stored keys.
 */
package poker.client;

public class ToolbarButton extends BaseObserver {
	
	public ToolbarButton(final LocalizedMessages source) {
		super(source);
	}
	
	public MnemonicMenuItem getButton() {
		return button;
	}
	
	public void onUpdate() {
		setLabel(super.primaryText);
		setIcon(secondaryText);
		setTooltip(extraText);
	}
	
	public void setCommand(final String command) {
		button.setActionCommand(command);
	}
	
	public void setName(final String name) {
		button.setName(name);
	}
	
	public void setLabel(final String field) {
		super.primaryText = field;
		// A null key is remembered but leaves the current button text unchanged.
		if (super.primaryText != null) {
			button.setText(source.getString(field));
		}
	}
	
	public void setIcon(final String key) {
		secondaryText = key;
		if (secondaryText != null) {
			button.setTextMnemonic(source.getString(secondaryText));
		}
	}
	
	public void setTooltip(final String key) {
		extraText = key;
		if (extraText != null) {
			button.setToolTipText(source.getString(extraText));
		}
	}
	
	public MnemonicMenuItem button = new MnemonicMenuItem();
}
