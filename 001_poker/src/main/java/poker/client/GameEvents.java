/*
 * Holds event types for the table window: StatusEvent is a TableEvent that moves one string, while
 * PotEvent, BetEvent and LevelEvent only hold fields and have no read or write code.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Events that TableController shows on the view directly.
 */
public class GameEvents {

    /** Table event 1211: a status line for the table window. */
    public static class StatusEvent extends TableEvent {
        public static final int ID = 1211;
        public String text;

        public int count() {
            return ID;
        }

        /**
         * readUTF and writeUTF put a two-byte length first, so text whose encoded form is longer
         * than 65535 bytes cannot be written.
         */
        public void readFrom(DataInputStream in) throws IOException {
            text = in.readUTF();
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(text);
        }
    }

    public static class PotEvent {
        public PotType type;
        public long amount;
    }

    public static class BetEvent {
        public PlayerSeat seat;
        public long amount;
    }

    public static class LevelEvent {
        public int lane;
        public int level;
    }
}
