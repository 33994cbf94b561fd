/*
 * Runnable that clears the tooltip's message, hides the tooltip and then shows an error through
 * AppletHelper.
 */
package poker.client;

public final class HideDialogTask
  implements Runnable
{
  private final AppletHelper context;
  private final String text;
  private final String label;
  private final TooltipWindow tooltip;

  public HideDialogTask(String paramString1, TooltipWindow paramTooltipWindow, String paramString2, AppletHelper paramAppletHelper)
  {
    this.text = paramString1;
    this.tooltip = paramTooltipWindow;
    this.label = paramString2;
    this.context = paramAppletHelper;
  }

  public void run()
  {
    this.tooltip.setMessage("");
    this.tooltip.setVisible(false);
    // The label is passed ahead of the text, which is the reverse of the order the constructor
    // takes them in.
    AppletHelper.showError(this.context, this.label, this.text);
  }
}
