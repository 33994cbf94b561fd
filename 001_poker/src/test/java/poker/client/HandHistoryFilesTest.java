/*
 * Each test gets a fresh temporary destination folder and the settings for the user alice. logIn
 * stores the name through NetworkClient.connect before anything is written. The tests then check
 * three paths. Lines shown to a HandHistoryLogger reach that table's file under the user's folder
 * for today. HandHistorySearch returns one game's lines by its number. HandHistoryCleaner removes
 * an old date folder and keeps today's.
 */
package poker.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The hand-history files of the user "alice": written by HandHistoryLogger, searched by HandHistorySearch, cleaned by HandHistoryCleaner.
 */
public class HandHistoryFilesTest
{
    private File dest;

    /**
     * Writes an int id, a UTF name, a Placement and a zero byte, then reads them back through
     * NamedEntry's stream constructor, so the write order must match the order that constructor
     * reads.
     */
    static NamedEntry table(int id, String name) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(id);
        out.writeUTF(name);
        new Placement(1, 1, 1, ChipAmount.fromCents(5), ChipAmount.fromCents(10), 0).write(out);
        out.writeByte(0);
        return new NamedEntry(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    static void logIn(String user)
    {
        try
        {
            // connect throws IllegalStateException when there is no game link, and catching it
            // lets the tests run offline.
            new NetworkClient() {}.connect(user, "secret");
        }
        catch (IllegalStateException noGameLink)
        {
            // the name is kept; no server is needed here
        }
    }

    @Before
    public void setUp() throws Exception
    {
        dest = Files.createTempDirectory("hh").toFile();
        logIn("alice");
        // These settings live in the ClientSettings singleton, so they are shared with every other
        // test in the same JVM.
        ClientSettings.getInstance().setString("HANDHISTORY_DEST_DIR", dest.getPath());
        ClientSettings.getInstance().setString("HANDHISTORY_FILE_ENABLED", "true");
        ClientSettings.getInstance().setString("HANDHISTORY_MAX_FILE_AGE", "14");
    }

    private void writeTwoHands() throws Exception
    {
        HandHistoryLogger logger = new HandHistoryLogger();
        // The logger is registered for table 7; notifyObservers(7) between the two games must not
        // move game 102 to another file.
        ObserverRegistry.getInstance().register(logger, table(7, "Oslo"));
        logger.showMessage("Game # 101 - Hold'em - Table \"Oslo\"");
        logger.showMessage("alice was dealt:Ah - Kd");
        ObserverRegistry.getInstance().notifyObservers(7);
        logger.showMessage("Game # 102 - Hold'em - Table \"Oslo\"");
        logger.showMessage("alice was dealt:2c - 7d");
    }

    @Test
    public void everyHandReachesTheTableFile() throws Exception
    {
        writeTwoHands();
        // The expected path is destination folder, then user name, then today's date as yyyyMMdd,
        // then Table_ followed by the table id.
        File file = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/Table_7.txt");
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.contains("Ah - Kd") && text.contains("Game # 102") && text.contains("2c - 7d"));
    }

    @Test
    public void handFoundById() throws Exception
    {
        writeTwoHands();
        String nl = System.getProperty("line.separator");
        // Only game 101's two lines are expected, each ending with the platform line separator;
        // game 102's lines must not be included.
        assertEquals("Game # 101 - Hold'em - Table \"Oslo\"" + nl + "alice was dealt:Ah - Kd" + nl,
                new HandHistorySearch().findHandHistory("101"));
    }

    @Test
    public void oldDateFoldersRemoved() throws Exception
    {
        // A 2000 date is far older than the 14-day maximum age set in setUp, while today's folder
        // is younger and must keep its file.
        File old = new File(dest, "alice/20000101");
        File today = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        old.mkdirs();
        today.mkdirs();
        new File(old, "Table_3.txt").createNewFile();
        new File(today, "Table_3.txt").createNewFile();
        new HandHistoryCleaner().run();
        assertFalse(old.exists());
        assertTrue(new File(today, "Table_3.txt").exists());
    }
}
