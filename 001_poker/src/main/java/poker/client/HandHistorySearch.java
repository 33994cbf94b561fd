/*
 * Finds the saved hand history text for one game number. findHandHistory lists the date-named
 * subfolders of the configured hand history folder, then every file in them whose name starts with
 * Table_, and hands each file to readGameFromFile. That method returns the lines of the matching
 * game block or throws. The search keeps the last successful result and returns null when nothing
 * matches.
 */
package poker.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

public class HandHistorySearch {
    private static final Log log;
    /**
     * One shared formatter, which the folder filter uses to decide which names are dates.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * Throws the same not-found Exception whether no header matches or reading the file fails in
     * any way, so callers cannot tell the two apart.
     */
    private String readGameFromFile(File file, String gameSearch) throws Exception {
        StringBuffer returnBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        // The header that opens the wanted game; after it, any line starting with filterGroup ends
        // the block.
        String synGroup = "Game # " + gameSearch;
        String filterGroup = "Game #";
        // Each copied line is followed by the platform line separator, so the result keeps the
        // file's line structure, including a trailing separator.
        String synPlayers = System.getProperty("line.separator");
        boolean synCoinState = false;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String str;
            while ((str = bufferedReader.readLine()) != null)
                if (!synCoinState || !str.startsWith(filterGroup)) {
                    // The character after the number must be absent or not a letter or digit, so a
                    // search for 12 skips Game # 123 but matches Game # 12 followed by a space.
                    if (!synCoinState && str.startsWith(synGroup)
                            && (str.length() == synGroup.length() || !Character.isLetterOrDigit(str.charAt(synGroup.length()))))
                        synCoinState = true;
                    if (synCoinState) {
                        returnBuffer.append(str);
                        returnBuffer.append(synPlayers);
                    }
                } else {
                    break;
                }
        } catch (Exception exception) {
            throw new Exception("Game: " + gameSearch + " not found") {

                private final HandHistorySearch owner;

                
                {
                    owner = HandHistorySearch.this;
                }
            };
        }
        finally {
            // Close failures are ignored, so they cannot replace the result or an exception
            // already thrown.
            try {
                if (bufferedReader != null)
                    bufferedReader.close();
            }
            catch (IOException ioexception) {
            }
            try {
                if (fileReader != null)
                    fileReader.close();
            }
            catch (IOException ioexception1) {
            }
        }
        // Reaching the end of the file without the header means this file does not hold the game.
        if (!synCoinState)
            throw new Exception("Game: " + gameSearch + " not found") {

                private final HandHistorySearch owner;

                
                {
                    owner = HandHistorySearch.this;
                }
            };
        else
            return returnBuffer.toString();
    }

    /**
     * Returns null when the folder cannot be listed or when no file yields the game.
     */
    public String findHandHistory(final String gameSearch) {
        String returnVal = null;
        // Looks only in subfolders whose names parse as yyyyMMdd dates, under the configured
        // folder joined with the platform's separator. Lenient parsing also accepts some other names.
        File fullDirectories[] = new File(ClientSettings.getInstance().getString("HANDHISTORY_DEST_DIR") + File.separator + PokerClientApp.b()).listFiles(new FilenameFilter() {

            private final HandHistorySearch owner;

            // Accepts a name only if the shared formatter parses it; rejected names are logged.
            public boolean accept(File file, String s) {
                try {
                    dateFormat.parse(s);
                    new Date().getTime();
                }
                catch (ParseException parseexception) {
                    log.debug("Ignoring: " + file + "\\" + s);
                    return false;
                }
                log.debug("Scanning HH in: " + file + "\\" + s);
                return true;
            }

            
            {
                owner = HandHistorySearch.this;
            }
        });
        FilenameFilter filter = new FilenameFilter() {

            private final HandHistorySearch owner;

            // Only files whose names start with Table_ are scanned; all others are logged and
            // skipped.
            public boolean accept(File file, String s) {
                if (s.startsWith("Table_")) {
                    log.debug("Scanning for HH in: " + s);
                    return true;
                } else {
                    log.debug("Not scanning for HH in: " + s);
                    return false;
                }
            }

            
            {
                owner = HandHistorySearch.this;
            }
        };
        if (fullDirectories == null)
            return null;
        for (int j = 0; j < fullDirectories.length; j++) {
            File files[] = fullDirectories[j].listFiles(filter);
            // listFiles returns null for an unreadable subfolder, which is skipped.
            if (files == null)
                continue;
            // Every file is read even after a match, and each success overwrites returnVal, so the
            // last matching file in listing order wins; failures in single files are dropped.
            for (int k = 0; k < files.length; k++)
                try {
                    returnVal = readGameFromFile(files[k], gameSearch);
                }
                catch (Exception exception) {
                }
        }

        return returnVal;
    }

    public static Log getLog() {
        return log;
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    static {
        log = LogFactory.getLog(HandHistorySearch.loggerClass != null ? HandHistorySearch.loggerClass : (loggerClass = loadClass("poker.client.HandHistorySearch")));
        // The pattern reads four year digits, then two month digits, then two day digits.
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

     public static Class loggerClass;
     /**
      * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the static
      * initializer can call it.
      */
     public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
