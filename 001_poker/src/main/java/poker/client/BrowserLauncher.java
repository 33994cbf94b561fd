package poker.client;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.applet.PokerClientApplet;

/**
 * Class for opening a url in the browser. It delegates the work to the
 * PokerClient applet.
 * 
 */
public class BrowserLauncher implements MessageSink {
	/**
	 * Opens the given <code>url</code> in a browser.
	 */
	public void write(String urlString) {

		// Relies on the applet singleton; opening fails if no applet instance is registered.
		Applet parent = PokerClientApplet.getInstance();

		URL url = null;
		try {
			log.debug("Url to open : " + urlString);
			url = new URL(urlString);
			// The _blank target asks the browser to open the page in a new window.
			parent.getAppletContext().showDocument(url, "_blank");
		} catch (MalformedURLException ex) {
			// A malformed address is only logged at debug level and nothing is opened.
			log.debug(ex);
		}
	}

	private static final Log log = LogFactory.getLog(BrowserLauncher.class);
}
