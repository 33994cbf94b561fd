/*
 * TypedMessage carrying a one-byte selection code with type id 1; the code is written after the
 * fields the superclass writes and is read back in the same order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SelectionOption extends TypedMessage {

    public int selection = 1;

    public boolean equals(Object o) {
        if (o instanceof SelectionOption) {
            return ((SelectionOption) o).selection == this.selection;
        }
        return false;
    }

    public int getTypeId() {
        return 1;
    }

    public int getSelection() {
        return selection;
    }

    public void readFrom(DataInputStream stream) throws IOException {
        super.readFrom(stream);
        // readByte is signed, so after reading the field holds a value from -128 to 127.
        this.selection = stream.readByte();
    }

    public String toString() {
        // Codes 0 to 3 map to fixed display strings; any other code prints as unknown.
        switch (selection) {
        case 0:
            return "  ";
        case 1:
            return "##";
        case 2:
            return "[ ]";
        case 3:
            return "[x]";
        default:
            return "<unknown selection type>";
        }
    }

    public void writeTo(DataOutputStream stream) throws IOException {
        super.writeTo(stream);
        stream.writeByte(selection);
    }

}
