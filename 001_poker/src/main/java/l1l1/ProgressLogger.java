/*
 * Logs the connection progress carried by each GameUpdate notification and ignores any other
 * notification object. The logger is created once when the class initializes, and loadClass
 * resolves and caches the Class object in loggerClass.
 */
package l1l1;

import java.util.Observable;
import java.util.Observer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import poker.client.GameUpdate;

public class ProgressLogger implements Observer {
   private static final Log log =
      LogFactory.getLog(ProgressLogger.loggerClass == null
			? ProgressLogger.loggerClass = loadClass("l1l1.ProgressLogger")
			: ProgressLogger.loggerClass);
   public final Object subject;

   public ProgressLogger(Object subject) {
      this.subject = subject;
   }

   public static Class loggerClass;

   /**
    * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so the lookup
    * can run inside a static field initializer.
    */
   public static Class loadClass(String message) {
      try {
	 return Class.forName(message);
      } catch (ClassNotFoundException e) {
	 throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public void update(Observable observable, Object o) {
      if (o instanceof GameUpdate) {
	 // Only status codes 1, 7, 2, 3, -1 and 6 have labels; any other code logs nothing.
	 switch (((GameUpdate) o).getStatus()) {
	    case 1:
	       log.info("CONNECTING");
	       break;
	    case 7:
	       log.info("INITIALIZING");
	       break;

	    case 2:
	       log.info("INITIALIZING LOBBY");
	       break;
	    case 3:
	       log.info("RECEIVING");
	       break;

	    case -1:
	       log.info("FAILED");
	       break;

	    case 6:
	       log.info("DONE");
	       break;

	 }
      }
   }

}
