/*
 * Deletes expired hand history when run. It builds a path from the HANDHISTORY_DEST_DIR setting
 * plus the network client's host, and lists the entries there whose names are dates older than
 * HANDHISTORY_MAX_FILE_AGE days through AgeFilter. In each entry it deletes the files
 * TableFileFilter accepts, then tries to delete the entry itself. The static date format and
 * logger are exposed so both filters share them.
 */
package poker.client;

import java.io.File;
import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HandHistoryCleaner implements Runnable 
{
    /**
     * The logger is named after the class found under "poker.client.HandHistoryCleaner".
     */
    private static final Log log = LogFactory.getLog((HandHistoryCleaner.cachedClass != null) ? HandHistoryCleaner.cachedClass : (HandHistoryCleaner.cachedClass = loadClass("poker.client.HandHistoryCleaner")));
    private static final String fileSeparator = System.getProperty("file.separator");
    private static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Set inside the log field's initializer; because this field has no initializer of its own,
     * that assignment is not overwritten afterwards.
     */
    public static Class cachedClass;
    
    public static SimpleDateFormat getDateFormat() {
        return HandHistoryCleaner.fileDateFormat;
    }
    
    public static Log getLog() {
        return HandHistoryCleaner.log;
    }
    
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError so it can be called
     * from a static field initializer.
     */
    public static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    private void cleanHandHistory() {
        final File file = new File(new StringBuffer().append(ClientSettings.getInstance().getString("HANDHISTORY_DEST_DIR")).append(HandHistoryCleaner.fileSeparator).append(NetworkClient.getInstance().getHost()).toString());
        HandHistoryCleaner.log.debug(new StringBuffer().append("Scanning: ").append(file).toString());
        final File[] dirs = this.listExpiredDirs(file);
        // listFiles returns null when the path is missing, is not a folder or can't be read, and
        // then there is nothing to clean.
        if (dirs == null) {
            return;
        }
        for (int i = 0; i < dirs.length; ++i) {
            this.cleanDirectory(dirs[i]);
            // File.delete fails on a folder that still holds entries, so a folder keeping any file
            // not starting with Table_ stays and is only logged.
            if (!dirs[i].delete()) {
                HandHistoryCleaner.log.debug(new StringBuffer().append("Could not remove HH directory: ").append(dirs[i].getName()).toString());
            }
        }
    }
    
    private File[] listExpiredDirs(final File file) {
        // A non-numeric setting throws NumberFormatException here, which propagates out of run.
        final int maxAge = Integer.parseInt(ClientSettings.getInstance().getString("HANDHISTORY_MAX_FILE_AGE"));
        HandHistoryCleaner.log.debug(new StringBuffer().append("Cleaning: ").append(file).toString());
        return file.listFiles(new AgeFilter(maxAge));
    }
    
    private void cleanDirectory(final File file) {
        HandHistoryCleaner.log.debug(new StringBuffer().append("Cleaning HH dir: ").append(file).toString());
        final File[] listFiles = file.listFiles(new TableFileFilter());
        if (listFiles == null) {
            return;
        }
        for (int i = 0; i < listFiles.length; ++i) {
            if (!listFiles[i].delete()) {
                HandHistoryCleaner.log.error(new StringBuffer().append("Failed to remove HH file: ").append(listFiles[i].getAbsolutePath()).toString());
            }
        }
    }
    
    @Override
	public void run() {
        HandHistoryCleaner.log.info("Removing old hand history");
        this.cleanHandHistory();
    }
}
