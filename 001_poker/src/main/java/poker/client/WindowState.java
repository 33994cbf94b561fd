/*
 * Records a window's saved display state as immutable values with a compact binary form. An
 * iconified state stores only that flag; otherwise a lobby group and two visibility flags follow.
 * The stream constructor reads exactly what writeTo writes, and equals and hashCode compare all
 * four fields.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WindowState {
    private final int lobbyGroup;
    private final boolean iconified;
    private final boolean funmoneyVisible;
    private final boolean fullVisible;
    
    /**
     * Used only by defaultState: iconified, with the remaining fields zero or false, the same
     * value a stream holding a single true flag reads back.
     */
    private WindowState() {
        lobbyGroup = 0;
        iconified = true;
        funmoneyVisible = false;
        fullVisible = false;
    }        
    
    /**
     * Reads the iconified flag first; when it is true, nothing more is read and the other fields
     * take the default values.
     */
    public WindowState(DataInputStream input) throws IOException {
        this.iconified = input.readBoolean();
        
        if (iconified) {
            lobbyGroup = 0;
            funmoneyVisible = false;
            fullVisible = false;
        } else {
            this.lobbyGroup = input.readByte();
            this.funmoneyVisible = input.readBoolean();
            this.fullVisible = input.readBoolean();
        }        
    }
        
    /**
     * States built here are never iconified.
     */
    public WindowState(boolean funmoneyVisible, boolean fullVisible, int lobbyGroup) {
        this.lobbyGroup = lobbyGroup;
        this.iconified = false;
        this.funmoneyVisible = funmoneyVisible;
        this.fullVisible = fullVisible;                
    }

    public boolean equals(Object other) {
        
        if (!(other instanceof WindowState)) {
            return false;
        }
        WindowState someOther = (WindowState)other;
        
        return  lobbyGroup == someOther.lobbyGroup &&
                iconified == someOther.iconified &&
                funmoneyVisible == someOther.funmoneyVisible &&
                fullVisible == someOther.fullVisible;        
    }    
    
    public int hashCode() {
        // The default state hashes to 31862106: 17 * 37 + 0 = 629, then 629 * 37 + 1 = 23274, then
        // twice more times 37 with 0 added.
        int hash = 17;
        hash = hash * 37 + lobbyGroup;
        hash = hash * 37 + (iconified ? 1 : 0);
        hash = hash * 37 + (funmoneyVisible ? 1 : 0);
        hash = hash * 37 + (fullVisible ? 1 : 0);
        return hash;
    }    
    
    public static WindowState defaultState() {
        return new WindowState();
    }
    
    public String toString() {
        return new StringBuffer().
            append("lobbyGroup: ").
            append(lobbyGroup).
            append(", funmoneyVisible: ").
            append(funmoneyVisible).
            append(", fullVisible: ").
            append(fullVisible).
            append(", iconified: ").
            append(iconified).toString();
    }
    
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeBoolean(iconified);
        
        if (!iconified) {
            // writeByte keeps only the low 8 bits and readByte sign-extends, so only lobby groups
            // from -128 to 127 survive a round trip; 200 reads back as -56.
            output.writeByte(lobbyGroup);
            output.writeBoolean(funmoneyVisible);
            output.writeBoolean(fullVisible);
        }        
    }    
}
