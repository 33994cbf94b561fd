package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import poker.client.ClientSettings;
import poker.client.HandHistoryDialog;

/**
 * Ok in the hand-history options dialog writes its values back to the settings and saves them.
 */
public class HandHistoryOptionsTest
{
    /**
     * The saved preferences land in userprefs.prop under user.dir; the file is deleted after the
     * test so a later run starts without it.
     */
    private final File prefs = new File(System.getProperty("user.dir"), "userprefs.prop");

    @After
    public void tearDown()
    {
        prefs.delete();
    }

    @Test
    public void okWritesTheOptionsBack() throws Exception
    {
        PokerClientApp app = new PokerClientApp("127.0.0.1");
        HandHistoryDialog dialog = new HandHistoryDialog(null, "Hand History", null, app);
        dialog.setSocketLogEnabled(false);
        dialog.setPort(6000);
        dialog.setFileLogEnabled(true);
        dialog.setFolder("hands");
        dialog.setMaxAge(3);
        dialog.setVisible(true);
        // The app gets the OK command as an ActionEvent whose source is the dialog's folder field.
        app.actionPerformed(new ActionEvent(HandHistoryDialog.getFolderField(dialog), ActionEvent.ACTION_PERFORMED,
                "OK EDIT SETTINGS"));
        assertFalse(dialog.isVisible());
        // The max age set as the int 3 reads back from the settings as the string "3".
        assertEquals("3", ClientSettings.getInstance().getString("HANDHISTORY_MAX_FILE_AGE"));
        Properties saved = new Properties();
        FileInputStream in = new FileInputStream(prefs);
        saved.load(in);
        in.close();
        assertEquals("hands", saved.getProperty("HANDHISTORY_DEST_DIR"));
        assertEquals("6000", saved.getProperty("HANDHISTORY_SOCKET_PORT"));
        assertEquals("true", saved.getProperty("HANDHISTORY_FILE_ENABLED"));
        dialog.dispose();
    }
}
