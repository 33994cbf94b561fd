package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Puts the user on a table's waiting list, or takes him off it (ClientRequest 9010: int table
 * id, boolean join); the server answers with the WaitingListReply (ClientServerReply 9110).
 */
public class WaitingListRequest extends ClientRequest {
    private int tableId;
    private boolean join;

    public WaitingListRequest() {
    }

    public WaitingListRequest(int tableId, boolean join) {
        this.tableId = tableId;
        this.join = join;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isJoin() {
        return join;
    }

    public int count() {
        return 9010;
    }

    public void readFrom(DataInputStream in) throws IOException {
        tableId = in.readInt();
        join = in.readBoolean();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(tableId);
        out.writeBoolean(join);
    }

    public String toString() {
        return "ClientRequest.WaitingList[" + tableId + (join ? ", join]" : ", leave]");
    }
}
