/*
 * Binds a MnemonicMenu to three message keys: each setter stores its key and, only when the key is
 * non-null, looks it up in the LocalizedMessages source to set the text, mnemonic text or tooltip.
 * A null key leaves the old label in place. onUpdate reapplies all three stored keys.
 */
package poker.client;

public class ButtonEntry extends BaseObserver
{

  public MnemonicMenu button = new MnemonicMenu();

  public ButtonEntry(LocalizedMessages source)
  {
    super(source);
  }

  public MnemonicMenu getButton()
  {
    return button;
  }

  @Override
  public void onUpdate()
  {
    setTextKey(primaryText);
    setTitleKey(secondaryText);
    setTooltipKey(extraText);
  }

  public void setButtonName(String name)
  {
    button.setName(name);
  }

  public void setTextKey(String textKey)
  {
    this.primaryText = textKey;
    if (this.primaryText != null)
      button.setText(source.getString(textKey));
  }

  public void setTitleKey(String titleKey)
  {
    this.secondaryText = titleKey;
    if (this.secondaryText != null)
      button.setMnemonicText(source.getString(this.secondaryText));
  }

  public void setTooltipKey(String key)
  {
    this.extraText = key;
    if (extraText != null)
      button.setToolTipText(source.getString(extraText));
  }

}
