/*
 * Lobby event with type code 1033 whose only field is a NamedEntry. readFrom builds it from the
 * stream and writeTo serializes it back, so state must be set before writeTo is called.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LobbyHandStateEvent extends LobbyEvent {
    public NamedEntry state;
    
    @Override public int count() {
        return 1033;
    }

    public NamedEntry getState() {
        return this.state;
    }
    
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        state = new NamedEntry(in);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        state.serialize(out);
    }
}
