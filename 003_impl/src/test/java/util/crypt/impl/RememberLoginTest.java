/*
 * Saves a nickname and password through UserPrefsStore and checks that userprefs.prop marks the
 * login as saved without holding the password in plain text. A new store then reads both back, and
 * saving empty values clears the saved login.
 */
package util.crypt.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

import poker.client.UserPrefsStore;

/** Remember login: the settings store keeps the login encrypted in the working folder (target/crypt-work). */
public class RememberLoginTest
{
    @Test
    public void aSavedLoginIsReadBackAndAnEmptyOneClearsIt() throws Exception
    {
        UserPrefsStore settings = new UserPrefsStore();
        settings.setString("NAME", "Anna");
        settings.setString("PASSWORD", "pa55word");
        settings.save();
        Properties file = new Properties();
        try (FileInputStream in = new FileInputStream("userprefs.prop")) {
            file.load(in);
        }
        assertEquals("LOGIN_SAVED", file.getProperty("SAVESTATE"));
        assertFalse(file.containsValue("pa55word"));

        // A new store reads the saved login back from the files in the working folder, password
        // included.
        UserPrefsStore nextStart = new UserPrefsStore();
        assertEquals("Anna", nextStart.getString("NAME"));
        assertEquals("pa55word", nextStart.getString("PASSWORD"));

        // Saving an empty name and password removes the encrypted file 3.asc, after which a new
        // store gives an empty name.
        nextStart.setString("NAME", "");
        nextStart.setString("PASSWORD", "");
        nextStart.save();
        assertFalse(new File("3.asc").exists());
        assertEquals("", new UserPrefsStore().getString("NAME"));
    }
}
