/*
 * Keeps the applet client's user preferences in a userprefs.prop file under the user's home
 * directory. Reading goes through the inherited loadUserProps on every getUserProps call, and load
 * does nothing. save blanks the stored name and password, marks the login as not saved and drops
 * the hand-history settings from userProps. It then writes the properties returned by getUserProps
 * to the file.
 */
package poker.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppletClientProperties extends ClientSettings
{

    public static Class loggerClass;

    public AppletClientProperties()
    {
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    public Properties getUserProps()
    {
        return loadUserProps(PROPERTIES_PATH);
    }

    public void load()
        throws Exception
    {
    }

    public void save()
    {
        LOG.debug("AppletClientProperties : storeProperties");
        java.io.FileOutputStream fileoutputstream = null;
        try
        {
            fileoutputstream = new FileOutputStream(PROPERTIES_PATH);
            userProps.setProperty("SAVESTATE", "LOGIN_NOT_SAVED");
            userProps.setProperty("NAME", "");
            userProps.setProperty("PASSWORD", "");
            userProps.remove("HANDHISTORY_DEST_DIR");
            userProps.remove("HANDHISTORY_FILE_ENABLED");
            userProps.remove("HANDHISTORY_MAX_FILE_AGE");
            userProps.remove("HANDHISTORY_SOCKET_ENABLED");
            userProps.remove("HANDHISTORY_SOCKET_PORT");
            getUserProps().store(fileoutputstream, "Poker user preferences.");
            fileoutputstream.flush();
            LOG.debug((new StringBuffer("Properties file saved : ")).append(PROPERTIES_PATH).toString());
        }
        catch(Exception exception)
        {
            // Failures are only logged, and save returns normally either way.
            LOG.warn((new StringBuffer("Property store failed - ")).append(exception.getMessage()).toString());
        }
        finally
        {
            try
            {
                // The stream is closed even after a failure, and errors on close are ignored.
                if(fileoutputstream != null)
                    fileoutputstream.close();
            }
            catch(IOException _ex) { }
        }
    }

    /**
     * The logger's class is resolved by name once and cached in loggerClass.
     */
    private static final Log LOG = LogFactory.getLog(loggerClass != null ? loggerClass : (loggerClass = loadClass("poker.client.AppletClientProperties")));
    private static final String PROPERTIES_PATH;

    static 
    {
        // For a home directory of /home/u with / as the separator, this gives
        // /home/u/userprefs.prop.
        PROPERTIES_PATH = (new StringBuffer(String.valueOf(System.getProperty("user.home")))).append(File.separator).append("userprefs.prop").toString();
    }
}
