/*
 * Accepts only names starting with "Table_", case-sensitively, which selects the hand history
 * files HandHistoryCleaner deletes; each decision is logged at debug level.
 */
package poker.client;

import java.io.File;
import java.io.FilenameFilter;

public final class TableFileFilter implements FilenameFilter
{
    @Override
	public boolean accept(final File file, final String s) {
        if (s.startsWith("Table_")) {
            HandHistoryCleaner.getLog().debug(new StringBuffer().append("Found HH file: ").append(s).toString());
            return true;
        }
        HandHistoryCleaner.getLog().debug(new StringBuffer().append("Not HH file: ").append(s).toString());
        return false;
    }
}
