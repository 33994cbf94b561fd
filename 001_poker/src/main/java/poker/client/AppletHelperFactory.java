/*
 * Wires a DialogLocator into the client. The container must be a JApplet whose content pane is a
 * MenuBase. The locator becomes the context's helper, is added as an observer of the context's
 * events, and is returned.
 */
package poker.client;

import java.awt.Container;

import javax.swing.JApplet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppletHelperFactory extends AbstractAttacher {

	private static final Log log = LogFactory
			.getLog(AppletHelperFactory.class);

	public AppletHelper attach(ClientContext context, Container container) {
		log.debug("ui=" + container.getClass().getName());

		DialogLocator dl = new DialogLocator((MenuBase) ((JApplet) container)
				.getContentPane());

		log.debug("attach helper to target");
		context.setHelper(dl);
		context.getEvents().addObserver(dl);
		return dl;
	}
}
