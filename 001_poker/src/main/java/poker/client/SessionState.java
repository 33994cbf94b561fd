/*
 * Static lookup from session state ids 0 to 12 to a display name and colour, filled once when the
 * class loads.
 */
package poker.client;

import java.awt.Color;
import java.util.Date;

public class SessionState
{
    public final static Date expiry = new Date(9999999999000L);
    private static StateInfo[] states;
    
    public static Color colorOf(int id) {
        // An id outside 0 to 12 throws ArrayIndexOutOfBoundsException.
        return states[id].getColor();
    }

    public static String nameOf(int id) {
        return states[id].getName();
    }

    private static void initStates() {
        // Each of the 13 slots is filled below, so no valid id returns null.
        states = new StateInfo[13];
        states[0] = new StateInfo("Not started", Color.black);
        states[1] = new StateInfo("Finished", Color.black);
        states[11] = new StateInfo("Archived", Color.gray);
        states[2] = new StateInfo("Canceled", Color.gray);
        states[3] = new StateInfo("Running", Color.red);
        states[4] = new StateInfo("Pausing", Color.blue);
        states[5] = new StateInfo("Paused", Color.blue);
        states[6] = new StateInfo("Aborting", Color.gray);
        states[7] = new StateInfo("Aborted", Color.gray);
        states[8] = new StateInfo("Starting", Color.red);
        states[9] = new StateInfo("ReStarting", Color.red);
        states[10] = new StateInfo("Deleted", Color.gray);
        states[12] = new StateInfo("Crashed", Color.gray);
    }
    
    static {
        initStates();
    }
}
