/*
 * Opens a URL by running the system "open" command with the URL as its only argument; an
 * IOException from starting the process is logged rather than thrown.
 */
package poker.client;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MacBackend implements MessageSink {
    private static final Log LOG = LogFactory.getLog( MacBackend.class );

    public void write( String the_url ) {
        String command = null;
        try {
            String target;
            if (false) {
                target = new StringBuffer("javascript:location.href='").append(the_url).append("'").toString();
            }
            else {
                target = the_url;
            }
            // This string is used only in the log message. exec gets an argument array, so the URL
            // is passed whole, with no shell parsing.
            command = new StringBuffer("open ").append(target).toString();
            Runtime.getRuntime().exec(new String[] { "open", target });
        } catch (IOException e) {
            LOG.error(new StringBuffer("Could not invoke browser, command=").append(command).toString());
            LOG.error(new StringBuffer("Caught: ").append(e).toString());
        }
    }

}
