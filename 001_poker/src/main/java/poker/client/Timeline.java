/*
 * Holds an ordered list of ScheduleRecord entries plus a start time, with every list access
 * synchronized on the instance. add numbers records that arrive with seat number -1: a record with
 * a nonzero blind amount continues from the last such record, and others get 255. describeTime
 * turns an entry's getSortKey value, treated as seconds, into a clock range by adding the
 * durations of all earlier entries to startTime. clone copies the start time and sends a clone of
 * each record through add.
 */
package poker.client;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Timeline implements Cloneable {

    private static final Log log = LogFactory.getLog(Timeline.class);
    private long startTime;
    private List entries;

    public Timeline() {
        startTime = 0L;
        entries = null;
        entries = new ArrayList();
    }

    public synchronized void add(ScheduleRecord p) {
        // Only records still numbered -1 are renumbered; others keep the number they came with.
        if(p.getSeatNumber() == -1)
            if(p.getBlindAmount() != 0) {
                ScheduleRecord p1 = null;
                for(Iterator iterator = entries.iterator(); iterator.hasNext();) {
                    ScheduleRecord p2 = (ScheduleRecord) iterator.next();
                    if(p2.getBlindAmount() != 0)
                        p1 = p2;
                }

                // Example: the last blind record has number 2 with blind 100 and ante 0; a new
                // record with blind 200 gets 3, one with blind 100 and ante 0 gets 2, and the
                // first blind record of all gets 0.
                int i;
                if(p1 == null)
                    i = 0;
                else
                if(p1.getBlindAmount() != p.getBlindAmount() || p1.getAnte() != p.getAnte())
                    i = p1.getSeatNumber() + 1;
                else
                    i = p1.getSeatNumber();
                p.setSeatNumber(i);
            } else {
                p.setSeatNumber(255);
            }
        entries.add(p);
    }

    public synchronized Object clone() {
        Timeline i = new Timeline();
        i.startTime = startTime;
        for(Iterator iterator = entries.iterator(); iterator.hasNext(); i.add((ScheduleRecord) ((ScheduleRecord) iterator.next()).clone()));
        return i;
    }

    public synchronized ScheduleRecord get(int i) {
        return (ScheduleRecord) entries.get(i);
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized String getName(int i) {
        return ((ScheduleRecord) entries.get(i)).getDescription();
    }

    public synchronized String describeTime(int i) {
        ScheduleRecord p = (ScheduleRecord) entries.get(i);
        int j = p.getSortKey();
        // An entry with zero duration shows no time at all.
        if(j == 0)
            return "";
        // With startTime equal to this sentinel no clock times are built; the entry shows "Until
        // finish", "Unknown" or its duration.
        if(startTime == 9999999999000L) {
            if(p.isWaitlisted())
                return "Until finish";
            else if(p.isPending())
                return "Unknown";
            else
                return PokerFormatter.formatDuration(j, false);
        }
        boolean flag = false;
        int j1 = 0;
        // Sums the durations of entries before i; once any earlier entry is pending its end is
        // unknown, so summing stops and the duration text is used instead.
        for(int k = 0; k < i; k++) {
            ScheduleRecord p1 = (ScheduleRecord) entries.get(k);
            if(!flag)
                flag = p1.isPending();
            if(!flag)
                j1 += p1.getSortKey();
        }

        if(flag)
            if(p.isWaitlisted())
                return "Until finish";
            else if(p.isPending())
                return "Unknown";
            else
                return PokerFormatter.formatDuration(j, false);
        // Example: startTime 12:00:00 and earlier durations 600 and 900 give j1 = 1500, so the
        // range starts at 12:25:00; a duration of 600 ends it at 12:35:00.
        long l = startTime + j1 * 1000;
        long l1 = l + j * 1000;
        String s;
        String s1;
        // A start time on a whole minute selects the minute format, otherwise times include
        // seconds.
        if(startTime % 60000L == 0L) {
            s = DateFormatter.formatTime(new Date(l));
            // A waitlisted entry shows its start followed by " - finish"; a pending one returns
            // only its start time.
            if(p.isWaitlisted())
                s1 = "finish";
            else if(p.isPending())
                return s;
            else
                s1 = DateFormatter.formatTime(new Date(l1));
        } else {
            s = DateFormatter.formatTimeSeconds(new Date(l));
            if(p.isWaitlisted())
                s1 = "finish";
            else if(p.isPending())
                return s;
            else
                s1 = DateFormatter.formatTimeSeconds(new Date(l1));
        }
        return (new StringBuffer(String.valueOf(s))).append(" - ").append(s1).toString();
    }

    public synchronized String getDescription(int i) {
        return ((ScheduleRecord) entries.get(i)).getSeatName();
    }

    public void setStartTime(long l) {
        startTime = l;
    }

    public String toString() {
        String s;
        synchronized(this) {
            s = entries.toString();
        }
        return s;
    }

}
