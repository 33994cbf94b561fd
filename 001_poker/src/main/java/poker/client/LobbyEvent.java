package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the events the server sends on the lobby channel (ids 1001 to 1099). Any instance is
 * also the factory of them all; events without a body read and write nothing.
 */
public abstract class LobbyEvent extends SerialObject {

    public SerialObject getSeat(int id) {
        switch (id) {
        case 1001:
            return new LobbyAddTableEvent();
        case 1002:
            return new LobbyRemoveTableEvent();
        case 1003:
            return new LobbyUpdateTableEvent();
        case 1007:
            return new LobbyPongEvent();
        case 1010:
            return new LobbySeatEvent();
        case 1020:
            return new LobbyBlockBeginEvent();
        case 1021:
            return new LobbyBlockEndEvent();
        case 1033:
            return new LobbyHandStateEvent();
        default:
            return null;
        }
    }

    public int getCount() {
        return 1001;
    }

    public int getSize() {
        return 1099;
    }

    public void readFrom(DataInputStream in) throws IOException {
    }

    public void writeTo(DataOutputStream out) throws IOException {
    }

    public SeatInfo readSeatInfo(DataInputStream in) throws IOException {
        SeatInfo info = new SeatInfo();
        info.readFrom(in);
        return info;
    }

    public void writeSeatInfo(DataOutputStream out, SeatInfo info) throws IOException {
        info.writeTo(out);
    }
}
