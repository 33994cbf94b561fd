/*
 * Holds one seat's state (number, status code, occupant, wallet and flags) and renders it as a
 * short text summary.
 */
package poker.client;

import java.io.Serializable;

public class SeatInfo2 implements Serializable
{
    public int status;
    public int seatNo;
    public ChipAmount wallet;
    public int extra;
    public GridPosition seatType;
    public boolean connected;
    public boolean sitOut;
    public boolean flag;
    public NickInfo player;

    public SeatInfo2(int seatNo, int status) {
        // Starts an empty seat: no player, a zero wallet, UNSET seat type, all flags false and
        // extra 0.
        this(seatNo, status, null, ChipAmount.ZERO, GridPosition.UNSET, false, false, false, 0);
    }

    public SeatInfo2(int seatNo, int status, NickInfo player, ChipAmount wallet, GridPosition seatType, boolean connected, boolean sitOut, boolean flag, int extra) {
        this.seatNo = seatNo;
        this.status = status;
        this.player = player;
        this.wallet = wallet;
        this.seatType = seatType;
        this.connected = connected;
        this.sitOut = sitOut;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Maps status codes -1 to 3 to labels; any other code gives "??".
     */
    public String statusName() {
        String stn;
        switch (status)
        {
            case 0:
                stn = "available";
                break;
            case 2:
                stn = "occupied";
                break;
            case -1:
                stn = "disabled";
                break;
            case 1:
                stn = "reserved";
                break;
            case 3:
                stn = "leaving";
                break;
            default:
                stn = "??";
                break;
        }
        return stn;
    }

    public String toString() {
        String result = "[seatNo:" + seatNo + " status:" + statusName();
        // Available (0) and disabled (-1) seats print only their number and status. Others add the
        // player, if set, with no separator, then wallet, conn and sitOut as y or n, for example
        // "[seatNo:3 status:occupied... conn:y sitOut:n]".
        if ((status != 0) && (status != -1)) {
            if (player != null) {
                result = result + player.toString();
            }
            result = result + " wallet:" + wallet + " conn:" + (connected ? "y" : "n") + " sitOut:" + (sitOut ? "y" : "n");
        }
        result = result + "]";
        return result;
    }
}
