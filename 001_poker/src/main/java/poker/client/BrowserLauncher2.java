/*
 * Opens a URL in a Unix browser by running external commands. write finds an installed browser
 * with findBrowser, then asks a running instance to open the URL through its -remote openURL(...)
 * command, and starts the browser with the URL as its argument if that process exits nonzero.
 * Failures are printed to standard error rather than thrown, so callers of the MessageSink
 * interface never see an exception.
 */
package poker.client;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BrowserLauncher2 implements MessageSink {
    private static final Log log = LogFactory.getLog(BrowserLauncher2.class);
    /**
     * Searched from the end of the array, so mozilla is tried first and opera last.
     */
    private static final String browserNames[] = {
        "opera", "konqueror", "netscape", "firefox", "mozilla"
    };


    public BrowserLauncher2() {
    }

    public void write(String s) {
        String s2;
        Process process;
        // s2 records the command about to run so the IOException handler below can print it.
        s2 = null;
        try {
            String s1 = findBrowser();
            // findBrowser returns "" when nothing is found, so this length check is what leads to
            // the message listing the browsers.
            if(s1 != null && s1.length() > 0) {
                s2 = new StringBuffer(String.valueOf(s1)).append(" ").append("-remote openURL").append("(").append(s).append(")").toString();
                log.debug(s2);
                // The URL is a separate element of the argument array, so it is not split on
                // spaces. waitFor below blocks the calling thread until the remote command exits.
                process = Runtime.getRuntime().exec(new String[] {
                    s1, "-remote", new StringBuffer("openURL").append("(").append(s).append(")").toString()
                });
                try {
                    // fall back to starting the browser directly if no instance accepted the remote command
                    if(process.waitFor() != 0) {
                        s2 = new StringBuffer(String.valueOf(s1)).append(" ").append(s).toString();
                        Runtime.getRuntime().exec(new String[] {
                            s1, s
                        });
                    }
                }
                catch(InterruptedException interruptedexception) {
                    System.err.println(new StringBuffer("Error bringing up browser, cmd='").append(s2).append("'").toString());
                    System.err.println(new StringBuffer("Caught: ").append(interruptedexception).toString());
                }
            } else {
                System.err.println("Could not find any of the following browser:");
                listBrowserNames();
                System.err.println("Please download on of the above browsers of create a symbolic link to one of the browsers above");
            }
        }
        catch(IOException ioexception) {
            System.err.println(new StringBuffer("Could not invoke browser, command=").append(s2).toString());
            System.err.println(new StringBuffer("Caught: ").append(ioexception).toString());
        }
    }

    // checks the known browsers with "which", last entry first; returns "" if none is found
    public static String findBrowser() {
        try {
            int i = browserNames.length;
            do {
                if(--i < 0) {
                    break;
                }
                // Each probe runs "which <name>" and treats exit code 0 as found; the finally
                // block closes the process streams whether or not it matches.
                Process process = Runtime.getRuntime().exec(new StringBuffer("which ").append(browserNames[i]).toString());
                try {
                    if(process.waitFor() == 0) {
                        return browserNames[i];
                    }
                } finally {
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                }
            } while(true);
        }
        catch(Exception exception) {
            log.error(exception);
        }
        return "";
    }

    private static void listBrowserNames() {
        // Prints in the same reverse order that findBrowser searches.
        int i = browserNames.length;
        do {
            if(--i < 0) {
                break;
            }
            System.err.println(browserNames[i]);
        } while(true);
    }
}
