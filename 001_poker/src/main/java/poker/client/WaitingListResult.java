package poker.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server's answer about the user's place on a table's waiting list, from the
 * WaitingListReply (ClientServerReply 9110: position, first, second): the place in line (0 is
 * first), the table (first) and the status (second): 0 placed in line, 1 a seat is free, 2 could
 * not be placed, 3 could not be removed, 4 taken off the list.
 */
public class WaitingListResult {
    public final int position;
    public final int tableId;
    public final int status;

    public WaitingListResult(int position, int tableId, int status) {
        this.position = position;
        this.tableId = tableId;
        this.status = status;
    }

    /**
     * The reply's fields belong to its anonymous class; they are read back from its wire form.
     */
    public WaitingListResult(SerialObject reply) {
        int p = 0;
        int t = 0;
        int s = 2;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            reply.writeTo(new DataOutputStream(bytes));
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            p = in.readUnsignedByte();
            t = in.readShort();
            s = in.readShort();
        } catch (IOException e) {
            AppletHelper.getLog().warn("Unreadable waiting list reply " + reply, e);
        }
        position = p;
        tableId = t;
        status = s;
    }

    public String toString() {
        return "WaitingListResult[table " + tableId + ", position " + position + ", status " + status + "]";
    }
}
