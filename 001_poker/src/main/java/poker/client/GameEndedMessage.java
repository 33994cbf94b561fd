/*
 * Hand-history listener that writes a game-ended footer: reset prints the header, and finishHand
 * appends a timestamped closing line framed by blank lines, then stops the output and flushes.
 */
package poker.client;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GameEndedMessage extends HandHistoryListener {
	private static final Log log = LogFactory.getLog(GameEndedMessage.class);

	public GameEndedMessage(NamedEntry tableUpdate, ClientCallbacks output, boolean appletMode) {
		super(tableUpdate, output, appletMode);
	}
	
	public void reset() {
	    printHeader();
	}

	public void finishHand() {
        publishPrivate("");
        publishPrivate("Game ended "+dateFormat.format(new Date())+ " GMT+01:00" );
        publishPrivate("");
        // flush
        output.onStop();
        flush();
	}
}
