/*
 * Runnable that opens a connection for one table and reports the outcome on the Swing event
 * thread. It asks ServerLocator for the main address and has the TransportLocator manager open the
 * connection with the given handler. It then queues ReceivingGameNotifier on success, or
 * ConnectionFailureTask on a CodedException.
 */
package poker.client;

import javax.swing.SwingUtilities;

public final class TableOpener implements Runnable {
   private final AppletHelper logger;
   private final TooltipWindow listener;
   private final TableHandler connectionHandler;
   private final NamedEntry tableInfo;

   public TableOpener(TooltipWindow listener, NamedEntry tableInfo, TableHandler connectionHandler, AppletHelper logger) {
      this.listener = listener;
      this.tableInfo = tableInfo;
      this.connectionHandler = connectionHandler;
      this.logger = logger;
   }

   public void run() {
      try {
         HostAddress address = ServerLocator.getMainConnection();
         AppletHelper.getLog().debug(new StringBuffer().append("Connect ").append(this.tableInfo).append(" to ").append(address).toString());
         TransportLocator.getManager().openConnection(address, this.connectionHandler, 30000L);
         SwingUtilities.invokeLater(new ReceivingGameNotifier(this.listener, this.tableInfo));
      } catch (CodedException failure) {
         AppletHelper.getLog().warn(new StringBuffer().append("Failed to open table ").append(this.tableInfo).append(": ").append(failure.getMessage()).toString());
         // Only the failure task receives the logger field; the log lines use the static
         // AppletHelper log. Exceptions other than CodedException are not caught here.
         SwingUtilities.invokeLater(new ConnectionFailureTask(failure, this.listener, this.tableInfo, this.logger));
      }

   }
}
