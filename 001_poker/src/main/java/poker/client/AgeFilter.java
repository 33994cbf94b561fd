/*
 * Accepts directory entries whose names parse as yyyyMMdd dates older than the configured number
 * of days. It uses HandHistoryCleaner's shared date format and logger, and logs each rejected or
 * unparsable name at debug level.
 */
package poker.client;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.util.Date;

public final class AgeFilter implements FilenameFilter
{
    private final int maxAgeDays;
    
    public AgeFilter(final int maxAgeDays) {
        this.maxAgeDays = maxAgeDays;
    }
    
    @Override
	public boolean accept(final File file, final String s) {
        try {
            final long time = HandHistoryCleaner.getDateFormat().parse(s).getTime();
            // The long literal makes the product a long, so large day counts don't overflow int;
            // 30 days moves the cutoff back 2,592,000,000 ms.
            if (time < new Date().getTime() - this.maxAgeDays * 86400000L) {
                return true;
            }
        }
        catch (ParseException ex) {
            HandHistoryCleaner.getLog().debug(new StringBuffer().append("Ignoring: ").append(file).append("\\").append(s).toString());
            return false;
        }
        HandHistoryCleaner.getLog().debug(new StringBuffer().append("Ignoring: ").append(file).append("\\").append(s).toString());
        return false;
    }
}
