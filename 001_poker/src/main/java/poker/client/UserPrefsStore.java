/*
 * Stores user preferences in userprefs.prop in the working directory. save passes the current NAME
 * and PASSWORD to CryptUtil, sets SAVESTATE to record whether that succeeded, and blanks both
 * properties before writing the file. load reverses this by decrypting when SAVESTATE is
 * LOGIN_SAVED.
 */
package poker.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import util.crypt.CryptUtil;
import util.crypt.ICrypt;

public class UserPrefsStore
    extends ClientSettings
{

    // statics
    private static final Log LOG = LogFactory.getLog(UserPrefsStore.class);

    /** this is the prefs file for storing the user preferences */
    private static final String prefsPath = System.getProperty("user.dir") + File.separator + "userprefs.prop";

    public Properties getUserProps() {
            return loadUserProps(prefsPath);
    }

    public void load()
        throws Exception {
        if ("LOGIN_SAVED".equals(userProps.getProperty("SAVESTATE"))) {
            ICrypt crypt = new CryptUtil();
            if (crypt.decryptSavedData()) {
                userProps.setProperty("NAME", crypt.getDecryptedNickname());
                userProps.setProperty("PASSWORD", crypt.getDecryptedPassword());
                return;
            } else {
                userProps.setProperty("NAME", "");
                userProps.setProperty("PASSWORD", "");
                return;
            }
        }
    }

    public void save() {
        FileOutputStream out = null;

        try {
            String result = "LOGIN_NOT_SAVED";

            try {
                ICrypt crypt = new CryptUtil();
                crypt.clear();

                // An empty NAME skips encryption, which leaves SAVESTATE as LOGIN_NOT_SAVED.
                if (!"".equals(userProps.getProperty("NAME")) && crypt.generateKeysAndEncryptLoginInfo(userProps.getProperty("NAME"), userProps.getProperty("PASSWORD"))) {
                    result = "LOGIN_SAVED";
                }

            } finally {

                // This finally block runs even if encryption throws, so SAVESTATE is recorded, the
                // credentials are blanked and the file is written before the exception reaches the
                // outer catch.
                userProps.setProperty("SAVESTATE", result);
                userProps.setProperty("NAME", "");
                userProps.setProperty("PASSWORD", "");

                LOG.debug(prefsPath);
                out = new FileOutputStream(prefsPath);

                getUserProps().store(out, "Poker user preferences.");
                out.flush();
            }
        } catch (Exception ioeI) {
            // Any Exception, whether from encryption or from writing, ends as a warning here, so
            // save does not pass Exceptions to its caller.
            LOG.warn("Property store failed - " + ioeI.getMessage());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {}
        }
    }

}
