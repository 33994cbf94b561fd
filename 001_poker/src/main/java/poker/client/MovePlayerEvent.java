/*
 * Event for moving a user from one table to another, with type id 314502. readFrom and writeTo use
 * the same field order, so the two must stay in step: user id as an int, source table id as an
 * int, server id as a byte, then the destination table setup.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MovePlayerEvent extends EventFactory {

    private int m_userId;

    private int m_fromTableId;
    private byte m_serverId;
    private NamedEntry m_toTableSetup;

    public MovePlayerEvent() {
        initialize();
    }


    /**
     * This matches the 314502 case in EventFactory.getSeat, which creates this class.
     */
    public int count() {
        return 314502;
    }


    public int getFromTableId() {
        return m_fromTableId;
    }


    public NamedEntry getToTableSetup() {
        return m_toTableSetup;
    }

    private void initialize() {
    }

    public void readFrom(DataInputStream stream)
            throws IOException {
        m_userId = stream.readInt();
        m_fromTableId = stream.readInt();
        m_serverId = stream.readByte();
        // The NamedEntry stream constructor parses the destination setup, which is the last field
        // of the event.
        m_toTableSetup = new NamedEntry(stream);
    }

    public String toString() {
        return new StringBuffer( "TournamentEvent.MovePlayer[ ")
                .append( "userId = " ).append( m_userId )
                .append( ", fromTableId = " ).append( m_fromTableId )
                .append( ", serverId = " ).append( m_serverId )
                .append( ", toTableSetup = " ).append( m_toTableSetup )
                .append( " ]" ).toString();
    }

    public void writeTo(DataOutputStream stream)
            throws IOException {
        stream.writeInt(m_userId);
        stream.writeInt(m_fromTableId);
        stream.writeByte(m_serverId);
        // m_toTableSetup is assigned only in readFrom; no setter exists.
        m_toTableSetup.serialize(stream);
    }
}
