/*
 * Hosts the poker client as a Swing applet. init configures log4j from a properties file found
 * through the LOG4J_DIR applet parameter, turns off version checking and user notes, and puts
 * PokerClientApp into applet mode. start then runs PokerClientApp.main on a new thread, passing
 * the SERVER parameter. A static instance set in init lets other code reach the applet, and
 * swapComponent exchanges a held component under a static lock.
 */
package ui.applet;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

import poker.client.UserNoteManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

import ui.PokerClientApp;

/**
 * Starts PokerClientApp
 */
public class PokerClientApplet extends JApplet
{
    private final static Log log = LogFactory.getLog(PokerClientApplet.class);
    private final static Object lock = new Object();
    /**
     * Assigned only in init, so getInstance returns null until init has run.
     */
    private static PokerClientApplet instance;
    private Component component;
    private boolean clientStarted;

    public PokerClientApplet()
    {
        super();
    }

    public void destroy()
    {
        super.destroy();
    }


    public static PokerClientApplet getInstance()
    {
        return instance;
    }


    public void init()
    {
        instance = this;
        // Úpravy pro applet
        try
        {
            // The URL is built before resetConfiguration, so a MalformedURLException skips the
            // reset and leaves the current log4j configuration in place.
            URL log4jProperties = new URL(getParameter("LOG4J_DIR") + "/logging.client.properties");
            LogManager.resetConfiguration();
            PropertyConfigurator.configure(log4jProperties);

        } catch (MalformedURLException ex)
        {
            log.warn("Could not load logging.client.properties");
        }

        // Disable version checking for applets
        System.setProperty("client.versioncheck", "false");

        // Disable notes
        UserNoteManager.enabled = false;

        // Standard run
        PokerClientApp.setAppletMode(true);
    }

    /**
     * Vymění aktuální komponentu a vrátí předchozí
     */
    public Component swapComponent(Component c)
    {
        // The lock is static, so swaps on every applet instance serialize through one monitor even
        // though the component field belongs to each instance.
        synchronized (lock)
        {
            Component previous = component;
            component = c;
            return previous;
        }
    }


    public void start()
    {
        // stop never clears this flag, so a start after stop does not relaunch the client.
        if (!clientStarted)
        {
            clientStarted = true;
            startClient();
        }
    }

    private void startClient()
    {
        // PokerClientApp.main runs on its own thread so start returns without blocking the
        // applet's lifecycle thread; only the first start call launches the client.
        Thread t = new Thread(new Runnable()
        {
            private final PokerClientApplet applet = PokerClientApplet.this;

            public void run()
            {
                // The parameter is read on the new thread; if SERVER is absent, the value handed
                // to main as args[0] is null.
                String server = applet.getParameter("SERVER");
                PokerClientApp.main(new String[]{server});
            }

        });
        t.start();
    }


    public void stop()
    {
        super.stop();
    }

}
