/*
 * Forwards frame events: closing shuts the application down, iconifying minimizes the helper and
 * deiconifying restores it.
 */
package poker.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class FrameWindowListener extends WindowAdapter
{

    private final AppletHelper helper;
    private final ClientContext application;

    public void windowClosing(WindowEvent e)
    {
        application.shutdown();
    }

    public void windowDeiconified(WindowEvent e)
    {
        helper.restore();
    }

    public void windowIconified(WindowEvent e)
    {
        helper.minimize();
    }

    /**
     * Both targets are fixed here and never change afterwards.
     */
    public FrameWindowListener(AppletHelper appletHelper, ClientContext pokerAppl)
    {
        helper = appletHelper;
        application = pokerAppl;
    }
}
