package poker.client;

import java.util.Properties;

/**
 * Properties view of the server's file manifest (files.prop): Version, FileCount and the numbered
 * File_N entries that VersionChecker compares with the installed jars.
 */
public class HandHistoryIndex extends Properties {
    public String getFileName(int n) {
        // Files are stored 1-based, so index 0 reads File_1.
        return getProperty("File_"+(n+1));
    }

    public int getFileCount() {
        return getInt("FileCount");
    }

    public int getInt(String key) {
        // A missing or non-numeric value returns 4711 and prints a message; parseInt of null also
        // throws NumberFormatException.
        int result=4711;
        try {
            result=Integer.parseInt(getProperty(key));
        } catch (NumberFormatException e) {
            System.out.println("Error getting int property "+key);
        }
        return result;
    }

    public int getVersion() {
        return getInt("Version");
    }
}
