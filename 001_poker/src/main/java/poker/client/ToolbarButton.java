package poker.client;

public class ToolbarButton extends BaseObserver {
	
	public ToolbarButton(final LocalizedMessages source) {
		super(source);
	}
	
	public MnemonicMenuItem getButton() {
		return button;
	}
	
	public void onUpdate() {
		setLabel(super.field1);
		setIcon(field2);
		setTooltip(field3);
	}
	
	public void setCommand(final String command) {
		button.setActionCommand(command);
	}
	
	public void setName(final String name) {
		button.setName(name);
	}
	
	public void setLabel(final String field) {
		super.field1 = field;
		if (super.field1 != null) {
			button.setText(source.getString(field));
		}
	}
	
	public void setIcon(final String key) {
		field2 = key;
		if (field2 != null) {
			button.setTextMnemonic(source.getString(field2));
		}
	}
	
	public void setTooltip(final String key) {
		field3 = key;
		if (field3 != null) {
			button.setToolTipText(source.getString(field3));
		}
	}
	
	public MnemonicMenuItem button = new MnemonicMenuItem();
}
