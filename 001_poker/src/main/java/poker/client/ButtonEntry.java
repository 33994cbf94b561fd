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

  /**
   * Re-reads all three strings from source using the stored keys; a null key leaves that text as
   * it is.
   */
  @Override
  public void onUpdate()
  {
    setTextKey(textKey);
    setTitleKey(titleKey);
    setTooltipKey(tooltipKey);
  }

  public void setButtonName(String name)
  {
    button.setName(name);
  }

  /**
   * A null key is stored, but the button text is left unchanged.
   */
  public void setTextKey(String textKey)
  {
    this.textKey = textKey;
    if (this.textKey != null)
      button.setText(source.getString(textKey));
  }

  public void setTitleKey(String titleKey)
  {
    this.titleKey = titleKey;
    if (this.titleKey != null)
      button.setMnemonicText(source.getString(this.titleKey));
  }

  public void setTooltipKey(String key)
  {
    this.tooltipKey = key;
    if (tooltipKey != null)
      button.setToolTipText(source.getString(tooltipKey));
  }

}
