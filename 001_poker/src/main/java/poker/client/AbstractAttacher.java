package poker.client;

import java.awt.Container;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Attaches the application context to its root container (a frame or the applet) through a helper.
 */
public abstract class AbstractAttacher
{
    protected static final Log log = LogFactory.getLog(AbstractAttacher.class);

    public abstract AppletHelper attach(ClientContext context, Container container);
}
