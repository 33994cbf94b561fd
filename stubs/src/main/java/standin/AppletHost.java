/*
 * A stand-in for the applet host (a web browser's Java plug-in): it does the host's part for
 * ui.applet.PokerClientApplet and no more.
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ui.applet.PokerClientApplet;

/**
 * Shows PokerClientApplet in a window as a page would, gives it its parameters (SERVER, LOG4J_DIR)
 * through its stub, then calls init and start. Pages the applet asks to show are printed.
 * Arguments: SERVER [LOG4J_DIR] (by default the folder of its own logging.client.properties).
 */
public class AppletHost implements AppletStub, AppletContext
{
    private final Properties parameters = new Properties();
    private final URL base;
    private Applet applet;

    public AppletHost(String server, String log4jDir) throws MalformedURLException
    {
        base = new File(System.getProperty("user.dir")).toURI().toURL();
        parameters.setProperty("SERVER", server);
        // By default the folder of this stand-in's own logging.client.properties.
        String own = AppletHost.class.getResource("logging.client.properties").toString();
        parameters.setProperty("LOG4J_DIR", log4jDir != null ? log4jDir : own.substring(0, own.lastIndexOf('/')));
    }

    public static void main(String[] args) throws Exception
    {
        AppletHost host = new AppletHost(args.length > 0 ? args[0] : "localhost", args.length > 1 ? args[1] : null);
        host.show(new PokerClientApplet());
    }

    /**
     * Puts the applet into a window, then inits and starts it.
     */
    public void show(final Applet applet) throws Exception
    {
        this.applet = applet;
        applet.setStub(this);
        SwingUtilities.invokeAndWait(() -> {
            JFrame page = new JFrame("Applet host - " + parameters.getProperty("SERVER"));
            page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            page.getContentPane().add(applet);
            page.setSize(800, 600);
            page.setLocationRelativeTo(null);
            page.setVisible(true);
        });
        applet.init();
        applet.start();
    }

    public boolean isActive()
    {
        return true;
    }

    public URL getDocumentBase()
    {
        return base;
    }

    public URL getCodeBase()
    {
        return base;
    }

    public String getParameter(String name)
    {
        return parameters.getProperty(name);
    }

    public AppletContext getAppletContext()
    {
        return this;
    }

    public void appletResize(int width, int height)
    {
        applet.setSize(width, height);
    }

    public AudioClip getAudioClip(URL url)
    {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url)
    {
        return applet.getToolkit().getImage(url);
    }

    public Applet getApplet(String name)
    {
        return null;
    }

    public Enumeration<Applet> getApplets()
    {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url)
    {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target)
    {
        System.out.println("showDocument " + url + " " + target);
    }

    public void showStatus(String status)
    {
        System.out.println("status " + status);
    }

    public void setStream(String key, InputStream stream)
    {
    }

    public InputStream getStream(String key)
    {
        return null;
    }

    public Iterator<String> getStreamKeys()
    {
        return Collections.emptyIterator();
    }
}
