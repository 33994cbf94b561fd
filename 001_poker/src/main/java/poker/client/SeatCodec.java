package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire form of a table's seats in the table details replies: u8 count, then per seat u8 seat
 * number, u8 status, u8 flags (1 connected, 2 sitting out, 4 flagged, 8 a player follows), int
 * extra, the wallet, the seat's grid position and, for an occupied seat, the player's nick, clan,
 * note and country.
 */
public class SeatCodec {

    public static SeatInfo2[] readSession(DataInputStream in) throws IOException {
        SeatInfo2[] seats = new SeatInfo2[in.readUnsignedByte()];
        for (int i = 0; i < seats.length; i++) {
            int seatNo = in.readUnsignedByte();
            int status = in.readUnsignedByte();
            int flags = in.readUnsignedByte();
            int extra = in.readInt();
            ChipAmount wallet = new ChipAmount(in);
            GridPosition position = new GridPosition(in);
            NickInfo player = null;
            if ((flags & 8) != 0) {
                player = new NickInfo(in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
            }
            seats[i] = new SeatInfo2(seatNo, status, player, wallet, position, (flags & 1) != 0,
                    (flags & 2) != 0, (flags & 4) != 0, extra);
        }
        return seats;
    }

    public static void writePlayers(DataOutputStream out, SeatInfo2[] seats) throws IOException {
        out.writeByte(seats.length);
        for (int i = 0; i < seats.length; i++) {
            SeatInfo2 seat = seats[i];
            out.writeByte(seat.seatNo);
            out.writeByte(seat.status);
            out.writeByte((seat.connected ? 1 : 0) | (seat.sitOut ? 2 : 0) | (seat.flag ? 4 : 0)
                    | (seat.player != null ? 8 : 0));
            out.writeInt(seat.extra);
            seat.wallet.writeTo(out);
            seat.seatType.write(out);
            if (seat.player != null) {
                out.writeUTF(seat.player.getNick());
                out.writeUTF(seat.player.getClan());
                out.writeUTF(seat.player.getNote());
                out.writeUTF(seat.player.getCountry());
            }
        }
    }
}
