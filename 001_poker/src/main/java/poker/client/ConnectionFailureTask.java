/*
 * A Runnable that clears and hides the given TooltipWindow and then reports the failed connection
 * by name through AppletHelper.showError. It chooses the timeout message when the CodedException's
 * code is 3 and a generic message for any other code.
 */
package poker.client;

public final class ConnectionFailureTask
  implements Runnable
{
  private final AppletHelper errorHandler;

  private final NamedEntry connection;

  private final CodedException status;

  private final TooltipWindow dialog;

  public ConnectionFailureTask(CodedException status, TooltipWindow dialog, NamedEntry connection,
      AppletHelper errorHandler)
  {
    this.status = status;
    this.dialog = dialog;
    this.connection = connection;
    this.errorHandler = errorHandler;
  }

  public void run()
  {
    dialog.setMessage("");
    dialog.setVisible(false);
    switch (status.getCode())
    {
      // code 3: request timeout
      case 3:
        AppletHelper.showError(errorHandler, connection.getName(),
            "Timeout opening connection.");
        break;
      default:
        AppletHelper.showError(errorHandler, connection.getName(),
            "A connection could not be established.");
        break;
    }
  }
}
