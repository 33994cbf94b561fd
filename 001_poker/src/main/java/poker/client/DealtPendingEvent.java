package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Table event 1103: All pocket cards of the user are dealt.
 */
public class DealtPendingEvent extends TableEvent {
    public static final int ID = 1103;

    public int count() {
        return ID;
    }
}
