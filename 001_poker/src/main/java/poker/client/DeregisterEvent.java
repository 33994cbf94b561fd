/*
 * Holds a seat number, a player name and a tournament-area flag for a deregistration, and moves
 * them to and from data streams. readFrom and writeTo use the same order, an int, then a UTF
 * string, then a boolean, so each reads exactly what the other wrote.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DeregisterEvent extends EventFactory {

    private int seatNumber;
    private String playerName;
    private boolean fromTournamentArea;

    /**
     * Fields stay at their defaults, with a null name, until readFrom fills them.
     */
    public DeregisterEvent() {
    }

    public DeregisterEvent(int seatNumber, String playerName, boolean fromTournamentArea) {
        this.seatNumber = seatNumber;
        this.playerName = playerName;
        this.fromTournamentArea = fromTournamentArea;
    }

    /**
     * Returns a fixed value, the same for every instance whatever its fields.
     */
    public int count() {
        return 314015;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void readFrom(DataInputStream stream) throws IOException {
        seatNumber = stream.readInt();
        playerName = stream.readUTF();
        fromTournamentArea = stream.readBoolean();
    }

    public String toString() {
        return new StringBuffer()
                .append("DeregisterEvent[ ")
                .append(seatNumber)
                .append(", ")
                .append(playerName)
                .append(", fromTournamentArea = ")
                .append(fromTournamentArea)
                .append(" ]")
                .toString();
    }

    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(seatNumber);
        // writeUTF throws NullPointerException on a null name, so an event built with the
        // no-argument constructor must be read before it is written.
        stream.writeUTF(playerName);
        stream.writeBoolean(fromTournamentArea);
    }
}
